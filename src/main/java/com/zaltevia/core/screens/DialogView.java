package com.zaltevia.core.screens;

import android.app.Activity;
import android.os.Bundle;

import com.zaltevia.core.View2;

/**
 * Adds sign-in navigation, the loading state and the sign-up options to View2.
 */
public interface DialogView extends View2 {

    void openHome();

    void openProfileCreation();

    void setLoading(boolean flag);

    void openFacebookInvite(Bundle args);

    void openLogin(Bundle args);

    void openEmailSignup(Bundle args);

    /**
     * Implementations hand out an Activity reference through this method.
     */
    Activity getHostActivity();

    /**
     * Two adjacent booleans; swapped arguments compile without error.
     */
    void setSignupOptions(boolean email, boolean facebook);
}
