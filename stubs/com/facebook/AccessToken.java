// Stand-in for the Facebook SDK's com.facebook.AccessToken (decompiled name kept): sign-in is not
// rebuilt, so there is no current token unless a test's own call sets one.
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String applicationId, String userId, Date expires) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.expires = expires;
    }

    /** getCurrentAccessToken */
    public static AccessToken a() {
        return current;
    }

    /** setCurrentAccessToken: only a test's own call signs a user in. */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /** getToken */
    public String b() {
        return token;
    }

    /** getApplicationId */
    public String h() {
        return applicationId;
    }

    /** getUserId */
    public String i() {
        return userId;
    }

    /** isExpired */
    public boolean j() {
        return new Date().after(expires);
    }
}
