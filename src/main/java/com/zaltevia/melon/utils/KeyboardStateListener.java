package com.zaltevia.melon.utils;

/**
 * Keyboard state listener interface
 */

public interface KeyboardStateListener {

    /**
     * Called when keyboard state changes
     *
     * @param visibilityState keyboard visibility state: 1 when the keyboard is open,
     *                        2 when it is closed
     */
    void onKeyboardStateChanged(int visibilityState);
}
