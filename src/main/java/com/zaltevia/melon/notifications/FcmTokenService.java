/*
 * On each Firebase token refresh, injects its SessionManager and then has it upload the FCM token;
 * injection must precede the upload, as the field starts null.
 */
package com.zaltevia.melon.notifications;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.melon.MelonApplication;

import g.a.a_2;

public class FcmTokenService extends FirebaseInstanceIdService {
    SessionManager tokenManager;

    @Override public void onTokenRefresh() {
        super.onTokenRefresh();
        ((MelonApplication) getApplication()).getAppComponent().inject(this);
        a_2.a("TokenId refreshed");
        tokenManager.uploadFcmToken();
    }
}
