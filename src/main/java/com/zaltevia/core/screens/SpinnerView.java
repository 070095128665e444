package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.View2;

/**
 * setGenderCost and showToast both take an int; a swapped call compiles.
 */
public interface SpinnerView extends View2 {

    void setGenderCost(int cost);

    void showBuyTokens();

    void showToast(int messageId);

    void openTokenStore();

    void openVideoChatAndDismiss(Bundle args);

    void hideCosts();
}
