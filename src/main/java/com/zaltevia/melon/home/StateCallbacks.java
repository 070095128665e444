package com.zaltevia.melon.home;

import android.os.Bundle;

/**
 * Hooks the onboarding fragment calls on its host to open the login or the create-account screen.
 */
public interface StateCallbacks {
    public void showLogin(Bundle extras);
    public void showCreateAccount(Bundle extras);
}
