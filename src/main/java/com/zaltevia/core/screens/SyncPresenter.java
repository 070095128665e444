/*
 * Presenter of a SyncView whose single action accepts the privacy terms.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.Presenter;

public interface SyncPresenter extends Presenter<SyncView> {
    void acceptPrivacy();

}
