package com.zaltevia.presenter;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.screens.SyncPresenter;
import com.zaltevia.core.screens.SyncView;

public final class PrivacyPresenter extends BaseActivityPresenter<SyncView> implements SyncPresenter {

    private final Preferences nwStore;

    public PrivacyPresenter(Preferences nwStore) {
        this.nwStore = nwStore;
    }

    @Override public void attachView(SyncView view) {
        super.attachView(view);
        // acceptPrivacy() writes this same PRIVACY_ACCEPTED key. Once it is set, every later attach
        // opens the next screen straight away.
        if (this.nwStore.getFlag("PRIVACY_ACCEPTED")) {
            getView().openNextScreen();
        }
    }

    @Override public void acceptPrivacy() {
        nwStore.setFlag("PRIVACY_ACCEPTED", true);
        getView().openNextScreen();
    }
}
