package com.belvorix.android.facebook.model;

import com.facebook.login.h;

/**
 * The outcome of a sign-in: the SDK's login result and what the script answered to it.
 */
public class LoginOptions {

    private final h loginResult;

    private final FriendsOptions friendsOptions;

    public LoginOptions(h loginResult, FriendsOptions friendsOptions) {
        this.loginResult = loginResult;
        this.friendsOptions = friendsOptions;
    }

    public h getLoginResult() {
        return loginResult;
    }

    public FriendsOptions getFriendsOptions() {
        return friendsOptions;
    }
}
