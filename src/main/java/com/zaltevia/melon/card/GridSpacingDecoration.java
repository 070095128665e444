/*
 * Spaces items in a grid of spanCount columns, assuming each item takes one span and positions
 * fill rows from left to right. The first column gets no left inset and the first row gets no top
 * inset; all other items get spacingLeft and spacingTop.
 */
package com.zaltevia.melon.card;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacingLeft;
    private final int spacingTop;

    public GridSpacingDecoration(int spanCount, int spacingLeft, int spacingTop) {
        this.spanCount = spanCount;
        this.spacingLeft = spacingLeft;
        this.spacingTop = spacingTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, position 4 is in column 1 and row 1, so it gets both insets, while
        // position 3 is in column 0 and row 1 and gets only the top inset. A spanCount of zero
        // throws ArithmeticException here.
        if (position % spanCount == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacingLeft;
        }

        if (position / spanCount == 0) {
            outRect.top = 0;
        } else {
            outRect.top = spacingTop;
        }

    }

}
