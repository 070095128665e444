package com.zaltevia.core.mvp;

import android.content.Intent;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the coin store (CoinsFragment): balance, products and purchases.
 */
public interface StoreContract extends Presenter<StoreView> {

    void onPurchaseResult(Intent data);
}
