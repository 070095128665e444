package com.zaltevia.core.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.zaltevia.core.Presenter;
import com.zaltevia.core.model.UserProfile;

/**
 * Presenter of the profile create/edit screen (EditProfileActivity).
 */
public interface EditProfileContract extends Presenter<EditProfileView> {

    /**
     * @return whether the screen edits an existing profile (false: the profile is being created).
     */
    boolean readArguments(Bundle data);

    void updateProfile(UserProfile user);

    void onDateSelected(int year, int monthOfYear, int dayOfMonth);

    int getAge();

    void checkUsername(String username);

    void onGalleryResult(Intent intent);

    void onCameraResult(Intent data, String photoPath);

    void onExitConfirmed();

    void showAnnouncement();

    void refreshAnnouncement();
}
