package com.belvorix.android.facebook;

/**
 * The user closed the Facebook sign-in without finishing it.
 */
public class FacebookCancelException extends Exception {

    public FacebookCancelException() {
        super("Facebook login cancelled");
    }
}
