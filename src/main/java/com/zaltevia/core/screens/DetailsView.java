/*
 * View2 extension for sign-in navigation, paired with SessionPresenter: home, login with a Bundle,
 * profile creation, forgot password, and clearing the password and errors.
 */
package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.View2;

public interface DetailsView extends View2 {

    void openHome();

    void openLogin(Bundle args);

    void openProfileCreation();

    void openForgotPassword();

    void clearPasswordAndErrors();
}
