/*
 * View for SearchPresenter that shows profiles together with the ProfileListener receiving
 * onProfile, toggles the progress and start-chat prompt, and opens chat details.
 */
package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.View2;

import java.util.List;

public interface ProfileListView extends View2 {
    void showProfileList(List<Profile> entries, ProfileListener listener);

    void setProgressVisible(boolean visible);

    void setStartChatPromptVisible(boolean visible);

    void openChatDetails(Bundle args);
}
