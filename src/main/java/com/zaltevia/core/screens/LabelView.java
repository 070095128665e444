package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.View2;

/**
 * Adds label, snapshot and error handling to View2.
 */
public interface LabelView extends View2 {
    void showResetEmailSent(String email);

    void openLogin(Bundle args);

    void showResetForm();
}
