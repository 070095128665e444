/*
 * Declares the base callbacks that each view contract here extends: messages, notices, the
 * incoming-call prompt, snackbars, and opening video chat with a Bundle.
 */
package com.zaltevia.core;

import android.os.Bundle;

/**
 * Base contract for MVP based views
 */
public interface View2 {

    void showMessage(int level, String message);

    void showIncomingCallPrompt(String name);

    void showNotice(Notice notice);

    void showErrorMessage(int level);

    void openVideoChat(Bundle args);

    void showSnackbar(String message);

    /**
     * Takes no argument, so it cannot say which notice to remove.
     */
    void dismissNotice();
}
