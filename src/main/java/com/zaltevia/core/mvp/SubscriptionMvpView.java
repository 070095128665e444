package com.zaltevia.core.mvp;

import android.app.PendingIntent;

import com.zaltevia.core.View2;
import com.zaltevia.entity.iab.IabProduct;

/**
 * View of the subscription offer, implemented by SubscriptionFragment. Not
 * core.screens.SubscriptionView, which is the main screen's.
 */
public interface SubscriptionMvpView extends View2 {

    void showPrices(IabProduct weekly, IabProduct monthly);

    void showResolution(PendingIntent pendingIntent);

    void close();
}
