package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.View2;

/**
 * Adds checkout, photo, watermark and sharing controls to View2.
 */
public interface SubscriptionView extends View2 {
    void saveSubscription(Bundle state);

    void hideCheckout();

    void showPhoto(UserProfile listener);

    void showCoinBalance(CoinBalance balance);

    /**
     * Overloads View2.showNotice(Notice); a bare null argument is ambiguous and needs a cast.
     */
    void showNotice(ConnectionState state);

    void showCheckout();

    void startPurchase();

    void cancelPurchase();

    void showWatermark();

    void hideWatermark();

    void setPhotoIndex(int level);

    void clearPhoto();

    void enableSharing();

    void disableSharing();
}
