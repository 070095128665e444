// Stand-in for the Facebook SDK's com.facebook.login.LoginManager: sign-in is not rebuilt and there is
// no login activity, so a login answers at once: with the current token that a test's own call set, or
// with an error.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.e_2;
import com.facebook.l;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<h> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The callback manager would hand the login activity's result on; here the answer comes at once. */
    public void registerCallback(e_2 callbackManager, FacebookCallback<h> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = AccessToken.a();
        if (token != null && !token.j()) {
            callback.onSuccess(new h(token));
        } else {
            callback.onError(new l("Facebook sign-in is not served"));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
