package com.zaltevia.core.ui;

import android.os.Bundle;

import com.zaltevia.core.model.User;
import com.zaltevia.core.View2;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListener;

/**
 * Receives the ProfileListener with each addChatMessage call rather than through attach.
 */
public interface ContactView extends View2 {

    void addChatMessage(Profile profile, ProfileListener listener);

    void showContactItem(User richUser);

    void showProfilePopup(Bundle args);

    void setLikedState(boolean liked);

    void showLikedByPeer();
}
