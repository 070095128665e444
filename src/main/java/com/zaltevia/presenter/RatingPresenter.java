/*
 * Handles a rating popup. Either action marks the review popup as never to be shown again and
 * records an analytics event, and a submitted rating also sends the view to the store listing or
 * to feedback.
 */
package com.zaltevia.presenter;

import android.app.Application;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.core.screens.PlayerView;
import com.zaltevia.core.screens.VolumeScreen;

public class RatingPresenter extends BasePresenter<PlayerView> implements VolumeScreen {

    private final Application application;
    private final AppPreferences appConfig;
    private final AnalyticsTracker analytics;

    public RatingPresenter(AppPreferences appConfig, Application application, AnalyticsTracker analytics) {
        this.appConfig = appConfig;
        this.application = application;
        this.analytics = analytics;
    }

    @Override
    public void neverShowAgain() {
        analytics.trackEvent(ScreenIds.Screen.RATING_POPUP, "POPUP_NEVER_SHOW");
        appConfig.neverShowReviewPopup();
    }

    @Override
    public void submitRating(float rating) {
        // Runs before the branch, so every rating, high or low, marks the popup as never to be
        // shown again.
        appConfig.neverShowReviewPopup();
        // Only ratings strictly above 4 count as five: 4.5 opens the store listing and 4.0 opens feedback.
        if (rating > 4) {
            analytics.trackEvent(ScreenIds.Screen.RATING_POPUP, "POPUP_RATED_FIVE");
            // Both branches require an attached view, because getView() is not checked for null.
            getView().openStoreListing();
        } else {
            analytics.trackEvent(ScreenIds.Screen.RATING_POPUP, "POPUP_RATED_LESS_THAN_FIVE");
            getView().openFeedback();
        }
    }
}
