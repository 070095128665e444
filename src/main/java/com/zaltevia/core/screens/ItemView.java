package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.View2;

/**
 * Adds the gender cost, the coin balance, the token store and the video chat start to View2.
 */
public interface ItemView extends View2 {
    void showGenderCost(int cost, Chat gender);

    void openTokenStore();

    void showCoinBalance(CoinBalance balance);

    void openVideoChatAndFinish(Bundle args);
}
