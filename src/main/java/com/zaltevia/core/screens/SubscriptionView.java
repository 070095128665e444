/*
 * Paired with SubscriptionScreen, which shares its ConnectionState type with showConnectionBanner.
 * Some entries open screens (video chat with a Bundle, search, profile, store listing, gender
 * selection), while others raise popups or prompts. showCoinBalance takes the same CoinBalance
 * type as ItemView and VideoView2.
 */
package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.View2;

/**
 * Adds the main screen's popups, prompts, navigation and coin balance to View2.
 */
public interface SubscriptionView extends View2 {
    void openVideoChat(Bundle args);

    void openSearch();

    /**
     * Takes a UserProfile even though its parameter is named listener.
     */
    void showPhoto(UserProfile listener);

    void showCoinBalance(CoinBalance balance);

    void showConnectionBanner(ConnectionState state);

    void showDiscountPopup();

    void showGenderPopup();

    void showRegionPrompt();

    void showEmailPrompt();

    void openStoreListing();

    /**
     * Takes an int named level; this contract sets no range for it.
     */
    void setPhotoIndex(int level);

    void openProfile();

    void showRatingPopup();

    void openGenderSelection();
}
