/*
 * Calls the coin store presenter makes on its view: show the token count, list the products with a
 * tap listener, and launch a purchase's pending intent.
 */
package com.zaltevia.core.mvp;

import android.app.PendingIntent;

import com.zaltevia.core.View2;
import com.zaltevia.core.profile.ProductListener;
import com.zaltevia.entity.iab.IabProduct;

import java.util.List;

/**
 * View of the coin store, implemented by CoinsFragment.
 */
public interface StoreView extends View2 {

    void showTokenCount(int coins);

    /**
     * Taps on any listed product go to the given listener.
     */
    void showProducts(List<IabProduct> products, ProductListener listener);

    void startPurchase(PendingIntent pendingIntent);
}
