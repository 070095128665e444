package com.belvorix.android.facebook.js;

/**
 * Settles one call into the script: registered on a global object whose name the script is handed,
 * the script calls onSuccess with its result or onError.
 */
interface PromiseCallback<T> {

    void onSuccess(T result);

    void onError();
}
