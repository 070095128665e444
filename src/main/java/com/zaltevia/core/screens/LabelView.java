package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.View2;

/**
 * Adds the password reset form, its sent state and the way back to login to View2.
 */
public interface LabelView extends View2 {
    void showResetEmailSent(String email);

    void openLogin(Bundle args);

    void showResetForm();
}
