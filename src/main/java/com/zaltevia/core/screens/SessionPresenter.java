package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

public interface SessionPresenter extends Presenter<DetailsView> {

    void openForgotPassword();

    void openLogin(Bundle args);

    boolean isLoginMode(Bundle state);

    /**
     * createAccount and login share the (String, String) shape; swapping the calls compiles without
     * error.
     */
    void createAccount(final String email, final String password);

    void login(final String email, final String password);

}
