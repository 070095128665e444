/*
 * Presenter of a LabelView that covers the password reset request, the form reset and login.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.Presenter;

public interface NamePresenter extends Presenter<LabelView> {
    void openLogin();

    void resetForm();

    void requestPasswordReset(String username);

}
