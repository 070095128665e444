package com.zaltevia.core.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zaltevia.core.Presenter;

/**
 * attach takes a ChatView, the bound on Presenter here.
 */
public interface Navigator extends Presenter<ChatView> {

    void startIntent(Intent intent);

    void startIntentTitled(Intent intent, String title);

    /**
     * These match View2 signatures but are declared separately, since Navigator is a presenter,
     * not a View2.
     */
    void restoreState(Bundle state);

    void showTitle(String title);

    void goBack();

    void openSettings();

    void closeScreen();

    void openHome();

    boolean hasPermission();

    void showLoading();

    void hideLoading();

}
