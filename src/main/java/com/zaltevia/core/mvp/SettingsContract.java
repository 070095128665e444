package com.zaltevia.core.mvp;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the settings screen (SettingsActivity): logs out and answers the screen's rows.
 * Not core.screens.SettingsPresenter, which is the e-mail screen's.
 */
public interface SettingsContract extends Presenter<SettingsView> {

    void logout();

    void onInviteFriendsClicked();

    void onUpdateEmailClicked();

    void onSendFeedbackClicked();

    void onPolicyClicked();

    void onTermsClicked();

    void onResume();

    void showLoading();

    void hideLoading();

    void showMessage();

    void navigateToLogin();
}
