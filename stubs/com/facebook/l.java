// Stand-in for the Facebook SDK's com.facebook.FacebookException (decompiled name l).
package com.facebook;

public class l extends RuntimeException {
    public l(String message) {
        super(message);
    }
}
