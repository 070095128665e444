package com.zaltevia.core.screens;

import com.zaltevia.core.View2;

/**
 * View of the privacy acceptance
 */
public interface SyncView extends View2 {

    /**
     * Single-method view paired with SyncPresenter.
     */
    void openNextScreen();

}
