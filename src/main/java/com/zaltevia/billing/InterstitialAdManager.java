package com.zaltevia.billing;

import android.app.Activity;
import android.app.Application;

import com.mopub.nativeads.ViewBinder;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.items.AdContent;
import com.zaltevia.di.module.SchedulerProvider;

import io.b.g_2;
import io.reactivex.processors.PublishProcessor;

/**
 * The ads of the chat list and the interstitials between video chats. No ad network is linked
 * in, so no ad is ever fetched: observeAds never emits, and showing an interstitial fails at once,
 * which lets the video chat go on.
 */
public class InterstitialAdManager {

    public enum AdStatus {
        FAILED, COMPLETED, CLOSED
    }

    private final PublishProcessor<AdContent> ads = PublishProcessor.create();
    private final PublishProcessor<AdStatus> adStatus = PublishProcessor.create();

    public InterstitialAdManager(Application application, AppPreferences preferences, AnalyticsTracker analytics,
                                 SchedulerProvider schedulers) {
    }

    public void initialize() {
    }

    public void bind(ViewBinder viewBinder) {
    }

    public g_2<AdContent> observeAds() {
        return g_2.w(ads);
    }

    public g_2<AdStatus> observeAdStatus() {
        return g_2.w(adStatus);
    }

    public void show(Activity activity) {
        adStatus.onNext(AdStatus.FAILED);
    }

    public void disposeAd() {
    }

    public void release() {
    }
}
