package com.zaltevia.core.mvp;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the own-profile screen (ProfileActivity): shows the profile and the coin balance,
 * and answers the screen's settings, edit and buy buttons.
 */
public interface ProfileContract extends Presenter<ProfileView> {

    void onSettingsClicked();

    void onEditProfileClicked();

    void onBuyMoreClicked();

    void showWaiting();

    void hideWaiting();

    void showError();
}
