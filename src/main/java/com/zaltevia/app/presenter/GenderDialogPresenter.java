package com.zaltevia.app.presenter;

import android.os.Bundle;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.R;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.core.config.AnnouncementConfig;
import com.zaltevia.core.screens.BindPresenter;
import com.zaltevia.core.screens.ItemView;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.socket.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Presents chat start options
 */
public final class GenderDialogPresenter extends BaseActivityPresenter<ItemView> implements BindPresenter {

    private final InAppBillingManager billingManager;
    private final AppPreferences preferences;
    private final EventBus eventBus;
    private List<Disposable> disposables;
    /**
     * Until the first socket state arrives, startVideoChat() treats the connection as up.
     */
    private ConnectionState connectionState = ConnectionState.CONNECTED;
    /**
     * Set by startVideoChat() when a purchase isn't possible yet, and read once on the next attach().
     */
    private boolean openVideoChatOnAttach;

    public GenderDialogPresenter(InAppBillingManager billingManager, AppPreferences preferences, EventBus eventBus) {
        this.billingManager = billingManager;
        this.preferences = preferences;
        this.eventBus = eventBus;
        disposables = new ArrayList<>();
    }

    /**
     * Shows the gender-filter price and the current gender filter, then subscribes to
     * connection and billing state on the main thread.
     */
    @Override
    public void attach(ItemView view) {
        super.attach(view);
        AnnouncementConfig announcement = preferences.getAnnouncement();
        int genderFilterPrice = announcement.getItemIndex();
        Chat gender = billingManager.getGenderFilter();
        getView().showGenderCost(genderFilterPrice, gender);
        disposables.add(eventBus.connectionStates().observeOn(schedulers.mainThreadScheduler())
                .subscribe(socketState -> updateConnectionState(socketState)));
        disposables.add(
                billingManager.getStateObservable()
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribe(token -> onCoinBalance(token))
        );
        // The flag is cleared before the purchase check, so a pending open is tried once per
        // startVideoChat() and dropped if purchase still isn't possible.
        if (openVideoChatOnAttach) {
            openVideoChatOnAttach = false;
            if (billingManager.canPurchase()) {
                openVideoChat();
            }
        }
    }

    /**
     * Disposes every subscription collected in attach().
     */
    @Override
    public void tearDown() {
        super.tearDown();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

    /**
     * Side effect: stores the given gender as the gender filter before reporting whether a purchase
     * is possible.
     */
    @Override
    public boolean setGenderAndCanAfford(Chat gender) {
        billingManager.setGenderFilter(gender);
        return billingManager.canPurchase();
    }

    @Override
    public void openTokenStore() {
        getView().openTokenStore();
    }

    /**
     * The gender filter only changes while connected; otherwise the error is shown and nothing else
     * happens.
     */
    @Override
    public void startVideoChat(Chat gender) {
        if (connectionState == ConnectionState.CONNECTED) {
            billingManager.setGenderFilter(gender);
            if (billingManager.canPurchase()) {
                Timber.d("Dismiss dialog");
                openVideoChat();
            } else {
                Timber.d("Show buy dialog");
                // The next attach() opens the video chat if a purchase has become possible by
                // then.
                openVideoChatOnAttach = true;
                getView().openTokenStore();
            }
        } else { // show connection error instead
            getView().showErrorMessage(R.string.error_no_internet_v2);
        }
    }

    private void openVideoChat() {
        // Search args are built with both values null.
        Bundle bundle = VideoChatScene.buildSearchArgs(null, null);
        getView().openVideoChatAndFinish(bundle);
        Timber.d("Show video chat screen");
    }

    private void updateConnectionState(ConnectionState socketState) {
        connectionState = socketState;
    }

    /**
     * The view can be gone when a billing state arrives, and that emission is then dropped.
     */
    private void onCoinBalance(CoinBalance token) {
        ItemView itemView = getView();
        if (itemView != null) {
            itemView.showCoinBalance(token);
        }
    }
}
