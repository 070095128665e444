/*
 * Callback that receives a single Profile through onProfile; ProfileListView and ChatScreenView
 * take it.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.Callback;

public interface ProfileListener extends Callback {
    void onProfile(Profile item);
}
