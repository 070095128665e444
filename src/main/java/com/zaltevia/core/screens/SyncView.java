package com.zaltevia.core.screens;

import com.zaltevia.core.View2;

/**
 * Synchronization view
 */
public interface SyncView extends View2 {

    /**
     * Single-method view paired with SyncPresenter.
     */
    void openNextScreen();

}
