/*
 * Lays out children in a line and, after each scroll along its own orientation, rescales every
 * attached child by its distance from the middle of the list. The vertical and horizontal
 * overrides share one linear ramp and the two fixed fields. Scaling happens only inside these
 * scroll calls, so children keep their current scale until the first scroll.
 */
package com.zaltevia.melon.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear layout manager that scales children down the farther they are from the center while scrolling.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    /**
     * Scale removed at the edge of the zone, so the smallest scale a child can reach is 1 - 0.15 =
     * 0.85.
     */
    private final float shrinkFactor = 0.15f;
    /**
     * Fraction of half the height or width over which the scale ramps down. Past that distance d
     * is capped at d1, so the scale stays at its minimum.
     */
    private final float zoneFraction = 0.9f;

    public CenterZoomLayoutManager(Context context) {
        super(context);
    }

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // only applies to the vertical orientation
        if (getOrientation() == 1) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            float midpoint = getHeight() / 2.f;
            float d0 = 0.f;
            float d1 = zoneFraction * midpoint;
            float s0 = 1.f;
            float s1 = 1.f - shrinkFactor;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                // Same ramp as the horizontal case, measured from the vertical middle using
                // decorated top and bottom.
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            // Returning 0 tells RecyclerView that no vertical scroll took place on a horizontal
            // manager.
            return 0;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // only applies to the horizontal orientation
        if (getOrientation() == 0) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            float midpoint = getWidth() / 2.f;
            float d0 = 0.f;
            float d1 = zoneFraction * midpoint;
            float s0 = 1.f;
            float s1 = 1.f - shrinkFactor;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                // Linear ramp from s0 at the center to s1 at d1. For example, width 1000 gives
                // midpoint 500 and d1 450, so a child centred at 725 has d 225 and scale 1 - 0.15
                // * 225 / 450 = 0.925.
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }
}
