/*
 * Presenter of PreferencesView whose one action links an email and a password.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.Presenter;

public interface SettingsPresenter extends Presenter<PreferencesView> {
    void associateEmail(String email, String password);

}
