/*
 * Infers whether the soft keyboard is open by comparing the window's visible frame with the decor
 * view height on each global layout. It reports each change to the KeyboardStateListener.
 * startListening must run first, because it caches the bar heights and the views that
 * onGlobalLayout reads. stopListening detaches the listener and clears those views.
 */
package com.zaltevia.melon.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Listens for keyboard visibility changes
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View contentView;
    private View decorView;

    private int statusBarHeight;
    private int navigationBarHeight;

    /**
     * Starts at 0, which matches neither state, so the first layout always reports a state.
     */
    private int lastKeyboardState;
    private final KeyboardStateListener listener;

    /**
     * Constructor
     *
     * @param listener listener
     */
    public KeyboardVisibilityListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    /**
     * Starts keyboard state listening
     *
     * @param activity application's {@link Activity}
     */
    public void startListening(Activity activity) {
        navigationBarHeight = AppUtils.getNavigationBarHeight(activity);
        statusBarHeight = AppUtils.getStatusBarHeight(activity);

        decorView = activity.getWindow().getDecorView();
        contentView = decorView.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Stops keyboard state listening.
     */
    public void stopListening() {
        // Must follow startListening, because contentView is set only there and is cleared just
        // below.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        decorView = null;
        contentView = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);

        int visibleHeight = r.bottom - r.top;

        // The keyboard counts as closed when the visible height equals the decor height minus both
        // bars, or minus one of them. Any other height counts as open. For example, with decor
        // 1920, status bar 63 and navigation bar 126, visible heights of 1731, 1794 or 1857 mean
        // closed, while 1100 means open.
        if (decorView.getHeight() - navigationBarHeight - statusBarHeight == visibleHeight
                || decorView.getHeight() - navigationBarHeight == visibleHeight
                || decorView.getHeight() - statusBarHeight == visibleHeight) {
            // keyboard closed
            if (lastKeyboardState != 2) {
                listener.onKeyboardStateChanged(2);
                lastKeyboardState = 2;
            }
        } else {
            // keyboard open
            if (lastKeyboardState != 1) {
                // Storing the new state right after notifying means further layouts in the same
                // state send nothing.
                listener.onKeyboardStateChanged(1);
                lastKeyboardState = 1;
            }
        }
    }
}
