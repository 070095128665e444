package com.zaltevia.core.screens;

import com.zaltevia.core.View2;

/**
 * View paired with SettingsPresenter.
 */
public interface PreferencesView extends View2 {
    void close();
}
