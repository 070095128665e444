package com.zaltevia.core.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.zaltevia.core.Presenter;
import com.zaltevia.core.model.UserProfile;

/**
 * Presenter of the profile create/edit screen (EditProfileView).
 */
public interface EditProfileContract extends Presenter<EditProfileView> {

    /**
     * @return true when the screen edits an existing profile rather than creating one.
     */
    boolean readArguments(Bundle args);

    void updateProfile(UserProfile profile);

    /**
     * monthOfYear is zero-based, as DatePickerDialog gives it.
     */
    void onDateSelected(int year, int monthOfYear, int dayOfMonth);

    void checkUsername(String username);

    /**
     * @return the age the birthday picker starts from.
     */
    int getAge();

    void onGalleryResult(Intent data);

    void onCameraResult(Intent data, String photoPath);

    void onExitConfirmed();

    void showAnnouncement();

    void refreshAnnouncement();
}
