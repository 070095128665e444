/*
 * Presenter of a PurchaseView that buys a product, closes the popup and handles the returned
 * Intent.
 */
package com.zaltevia.core.screens;

import android.content.Intent;

import com.zaltevia.core.Presenter;

public interface PurchaseScreen extends Presenter<PurchaseView> {

    void closePopup();

    void buyProduct();

    void handleResult(Intent intent);

}
