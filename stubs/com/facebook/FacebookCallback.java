// Stand-in for the Facebook SDK's com.facebook.FacebookCallback: how a sign-in answers.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(l error);
}
