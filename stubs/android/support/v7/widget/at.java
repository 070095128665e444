// Stand-in for android.support.v7.widget.SnapHelper (support 28.0.0) under its obfuscated name; extends the real one.
package android.support.v7.widget;

import android.view.View;

public abstract class at extends SnapHelper {

    /** findSnapView(LayoutManager) */
    public View a(RecyclerView.LayoutManager layoutManager) {
        return findSnapView(layoutManager);
    }

    /** attachToRecyclerView(RecyclerView) */
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
