// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (decompiled member names): the
// push token is a plain random value, made when first asked for and dropped with the instance id.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    /** getInstance */
    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** deleteInstanceId */
    public synchronized void e() throws IOException {
        token = null;
    }

    /** getToken */
    public synchronized String f() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
