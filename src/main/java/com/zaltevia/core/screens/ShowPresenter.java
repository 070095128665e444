/*
 * Presenter of a DialogView for sign-up that opens login or email signup, starts Facebook login
 * and receives activity results.
 */
package com.zaltevia.core.screens;

import android.content.Intent;

import com.zaltevia.core.Presenter;

public interface ShowPresenter extends Presenter<DialogView> {

    void openLogin();

    void startFacebookLogin();

    /**
     * code and kind are both ints, so swapping them still compiles.
     */
    void handleResult(int code, int kind, Intent data);

    void openEmailSignup();
}
