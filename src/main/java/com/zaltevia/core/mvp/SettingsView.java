package com.zaltevia.core.mvp;

import com.zaltevia.core.View2;

/**
 * View of the settings screen, implemented by SettingsActivity.
 */
public interface SettingsView extends View2 {

    void openEntrance();

    void openFeedback();

    void openUpdateEmail();

    void openPrivacyPolicy();

    void openTermsOfService();

    void shareApp();
}
