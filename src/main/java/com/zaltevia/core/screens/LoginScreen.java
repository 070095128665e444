package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

/**
 * attach takes a LoginView; requestChat, onBuyTokensDeclined and startChat are separate from the
 * Presenter lifecycle methods.
 */
public interface LoginScreen extends Presenter<LoginView> {
    void onBuyTokensAccepted();

    void onChatDeclined();

    void requestChat();

    void onBuyTokensDeclined();

    void startChat();

    /**
     * Takes the same Bundle type that restoreState reads.
     */
    boolean showsConnectButton(Bundle state);

    void restoreState(Bundle state);
}
