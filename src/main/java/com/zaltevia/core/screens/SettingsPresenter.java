package com.zaltevia.core.screens;

import com.zaltevia.core.Presenter;

/**
 * attach takes a PreferencesView.
 */
public interface SettingsPresenter extends Presenter<PreferencesView> {
    void setPreference(String prefId, String value);

}
