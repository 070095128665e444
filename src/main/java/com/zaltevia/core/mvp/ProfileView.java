package com.zaltevia.core.mvp;

import com.zaltevia.core.View2;
import com.zaltevia.core.model.UserProfile;

/**
 * View of the own-profile screen, implemented by ProfileActivity.
 */
public interface ProfileView extends View2 {

    void showProfile(UserProfile profile);

    void showCoins(CoinBalance coinBalance);

    void openEditProfile();

    void openSettings();

    void openStore();
}
