// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (decompiled name h).
package com.facebook.login;

import com.facebook.AccessToken;

public class h {
    private final AccessToken accessToken;

    public h(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** getAccessToken */
    public AccessToken a() {
        return accessToken;
    }
}
