/*
 * View that shows an IabProduct, receives its PendingIntent and hides the purchase;
 * PurchaseScreen.handleResult takes the resulting Intent.
 */
package com.zaltevia.core.screens;

import android.app.PendingIntent;

import com.zaltevia.core.View2;
import com.zaltevia.entity.iab.IabProduct;

public interface PurchaseView extends View2 {

    void showProduct(IabProduct note);

    void showPurchaseIntent(PendingIntent pendingIntent);

    void hidePurchase();
}
