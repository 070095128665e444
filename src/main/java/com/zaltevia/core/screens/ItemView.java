package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.View2;

/**
 * Adds item display, video rate and Bundle restore to View2.
 */
public interface ItemView extends View2 {
    void showGenderCost(int cost, Chat gender);

    void openTokenStore();

    void showCoinBalance(CoinBalance balance);

    void startVideoChatAndFinish(Bundle args);
}
