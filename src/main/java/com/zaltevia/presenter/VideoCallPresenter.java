/*
 * Backs a screen that starts a video chat with a chosen Chat filter. On attach it marks the popup
 * as shown, refreshes and reads the announcement to set up the cost display, and subscribes to the
 * event bus's connection states, keeping the latest one. startVideoChat reads that stored state.
 * Only when it is CONNECTED does it set the filter and then either open video chat or offer
 * tokens, depending on canPurchase; otherwise it shows a no-internet toast.
 */
package com.zaltevia.presenter;

import android.os.Bundle;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.R;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.screens.SpinnerView;
import com.zaltevia.core.screens.SubscriptionPresenter;

public class VideoCallPresenter extends BasePresenter<SpinnerView> implements SubscriptionPresenter {

    /**
     * Despite the names, this field holds the AppPreferences, and videoCallManager holds the
     * InAppBillingManager.
     */
    private AppPreferences callManager;
    private InAppBillingManager videoCallManager;
    private EventBus connectionObservable;
    private SchedulerProvider schedulerProvider;

    /**
     * Null until the first connection state arrives. Until then, startVideoChat treats the
     * connection as down.
     */
    private ConnectionState callSession;

    private io.b.b.b_2 subscription;

    public VideoCallPresenter(
            AppPreferences cm,
            InAppBillingManager vm,
            EventBus co,
            SchedulerProvider s
    ) {
        super();

        callManager = cm;
        videoCallManager = vm;
        connectionObservable = co;
        schedulerProvider = s;
    }

    @Override
    public void attach(SpinnerView view) {
        super.attach(view);
        callManager.markGenderPopupShown();

        // Called before either read of getAnnouncement below.
        callManager.refreshAnnouncement();

        getView().setGenderCost(callManager.getAnnouncement().getStatus());

        this.subscription = connectionObservable.observeConnectionState().a(schedulerProvider.mainThreadScheduler()).b(schedulerProvider.computationScheduler()).a(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onConnectionState((ConnectionState) o);
            }

            public void onConnectionState(ConnectionState state) throws Exception {
                // Each new state overwrites the previous one. startVideoChat compares only with
                // CONNECTED, so every other state also counts as offline.
                callSession = state;
            }
        });

        // When token values are not shown, the cost labels are hidden right away.
        if (!callManager.getAnnouncement().isTokenValueShown()) {
            getView().hideCosts();
        }
    }

    @Override
    public void tearDown() {
        super.tearDown();
        if (subscription != null && !subscription.D_()) {
            this.subscription.a();
        }
    }

    @Override
    public void openTokenStore() {
        if (getView() != null) {
            getView().openTokenStore();
        }
    }

    @Override
    public void startVideoChat(Chat gender) {
        // With no view attached nothing happens, not even the filter change. When the state is
        // CONNECTED and canPurchase is true, video chat opens with buildSearchArgs(null, null).
        // When CONNECTED and canPurchase is false, the buy prompt shows. Any other state shows
        // error_no_internet_v2.
        if (getView() != null) {
            if (callSession == ConnectionState.CONNECTED) {
                // The filter is set before canPurchase is asked, so it stays set even when the buy
                // prompt is shown instead.
                videoCallManager.setGenderFilter(gender);
                if (videoCallManager.canPurchase()) {
                    g.a.a_2.a("Dismiss dialog");
                    Bundle bundle = VideoChatScene.buildSearchArgs(null, null);
                    getView().openVideoChatAndDismiss(bundle);
                    g.a.a_2.a("Show video chat screen");
                } else {
                    g.a.a_2.a("Show buy dialog");
                    getView().showBuyTokens();
                }
            } else {
                getView().showToast(R.string.error_no_internet_v2);
            }
        }
    }

    @Override
    public void resetGenderFilter() {
        // Resets the gender filter to ANYONE.
        videoCallManager.setGenderFilter(Chat.ANYONE);
    }
}
