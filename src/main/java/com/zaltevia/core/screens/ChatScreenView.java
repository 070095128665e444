/*
 * Each list arrives with its companion: showAd with a ChatListener, showFeaturedUsers with a
 * ChatSort, and showProfiles with a ProfileListener. Because it extends View2, an implementation
 * also handles the base messages and notices. getViewBinder returns the MoPub ViewBinder used for
 * native ad layout.
 */
package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.screens.items.AdContent;
import com.zaltevia.core.screens.items.ChatListener;
import com.zaltevia.core.screens.items.ChatSort;
import com.zaltevia.core.model.User;
import com.zaltevia.core.View2;

import com.mopub.nativeads.ViewBinder;

import java.util.List;

/**
 * Adds the chat list, ads and featured users to View2, plus a MoPub binder.
 */
public interface ChatScreenView extends View2 {
    void showAd(AdContent item, ChatListener listener);

    void showFeaturedUsers(List<User> entries, ChatSort sort);

    void showNoChats();

    void showProfiles(List<Profile> entries, ProfileListener listener);

    void openFeaturedUsers(Bundle args);

    void hideFeaturedUsers();

    void openChatDetails(Bundle args);

    ViewBinder getViewBinder();
}
