package com.zaltevia.core.screens;

import android.app.Activity;
import android.os.Bundle;

import com.zaltevia.core.View2;

/**
 * Adds progress, loading and session Bundle handling to View2.
 */
public interface DialogView extends View2 {

    void showProgress();

    void hideProgress();

    void setLoading(boolean flag);

    void loadSession(Bundle state);

    void restoreSession(Bundle state);

    void saveSession(Bundle state);

    /**
     * Implementations hand out an Activity reference through this method.
     */
    Activity getActivity3();

    /**
     * Two adjacent booleans; swapped arguments compile without error.
     */
    void setBusy(boolean status, boolean holdViewport);
}
