// Stand-in for android.support.v7.widget.LinearSnapHelper (support 28.0.0) under its obfuscated name: a SnapHelper
// stand-in (at) whose snapping is the real LinearSnapHelper's.
package android.support.v7.widget;

import android.view.View;

public class aj extends at {

    private final LinearSnapHelper linear = new LinearSnapHelper();

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return linear.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return linear.findSnapView(layoutManager);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return linear.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}
