package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.View2;

/**
 * setStatus and setCount both take an int; a swapped call compiles.
 */
public interface SpinnerView extends View2 {

    void setStatus(int status);

    void showSpinner();

    void setCount(int count);

    void hideSubscription();

    void restoreSubscription(Bundle state);

    void dismissSpinner();
}
