package com.zaltevia.core.mvp;

import android.os.Bundle;

import com.zaltevia.core.View2;
import com.zaltevia.core.model.UserProfile;

import java.util.Date;

/**
 * The profile create/edit screen, as EditProfilePresenter drives it.
 */
public interface EditProfileView extends View2 {

    void showProfile(UserProfile profile);

    void showPhoto(String url);

    void showDefaultPhoto();

    void showPhotoUploading(boolean uploading);

    void showBalance(CoinBalance balance);

    void showBirthday(Date birthday, int age);

    void showUsernameTaken(String username);

    void showUsernameAvailable(String username);

    void showPrompt(String message);

    void showMessage(int resId);

    void hideNotice();

    void closeScreen();

    void openHome();

    void openLogin();

    void navigate(Bundle args);
}
