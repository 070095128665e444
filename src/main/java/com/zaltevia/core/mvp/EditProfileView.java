package com.zaltevia.core.mvp;

import com.zaltevia.core.View2;
import com.zaltevia.core.model.UserProfile;

import java.util.Date;

/**
 * View of the profile create/edit screen, implemented by EditProfileActivity. Notices, messages
 * and the video chat start come through View2 (showNotice, dismissNotice, showErrorMessage,
 * openVideoChat).
 */
public interface EditProfileView extends View2 {

    void showProfile(UserProfile profile);

    void showPhoto(String photo);

    void showDefaultPhoto();

    void showPhotoUploading(boolean uploading);

    void showBalance(CoinBalance balance);

    void showBirthday(Date birthday, int age);

    void showUsernameTaken(String username);

    void showUsernameAvailable(String username);

    void showLocation(String location);

    void closeScreen();

    void openHome();

    void openLogin();
}
