/*
 * Builds a horizontal CenterZoomLayoutManager on the first getLayoutManager call and then returns
 * that same instance. attachToRecyclerView creates the snapHelper object once and passes the
 * RecyclerView to its a method. getCenterOffset asks snapHelper for a view from the layout manager
 * and returns that view's adapter position. Once getLayoutManager has run, attachToRecyclerView
 * must be called before getCenterOffset, because getCenterOffset reads snapHelper.
 */
package com.zaltevia.melon.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.aj;
import android.support.v7.widget.at;
import android.view.View;

public class CenterSnapper {

    private CenterZoomLayoutManager layoutManager;
    private at snapHelper;

    public CenterZoomLayoutManager getLayoutManager(Activity activity) {
        if (layoutManager == null) {
            layoutManager = new CenterZoomLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        }
        return layoutManager;
    }

    /**
     * Returns Integer.MIN_VALUE as a marker when no layout manager exists yet or snapHelper.a
     * finds no view.
     */
    public int getCenterOffset() {
        int offset = Integer.MIN_VALUE;

        if (layoutManager != null) {
            View centerView = snapHelper.a(layoutManager);

            if (centerView != null) {
                offset = layoutManager.getPosition(centerView);
            }
        }
        return offset;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (snapHelper == null) {
            snapHelper = new aj();
        }
        snapHelper.a(recyclerView);
    }

    /**
     * Vertical padding is always set to 0, so any existing top or bottom padding is replaced.
     */
    public void setHorizontalPadding(RecyclerView recyclerView, int padding) {
        recyclerView.setPadding(padding, 0, padding, 0);
    }
}
