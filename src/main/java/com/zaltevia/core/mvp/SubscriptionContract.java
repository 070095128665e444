/*
 * Presenter calls for the subscription offer: start the weekly or monthly purchase, then handle
 * the returned result.
 */
package com.zaltevia.core.mvp;

import android.content.Intent;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the subscription offer (SubscriptionFragment).
 */
public interface SubscriptionContract extends Presenter<SubscriptionMvpView> {

    void buyWeekly();

    void buyMonthly();

    void handleResult(Intent data);
}
