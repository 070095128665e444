/*
 * Presenter of a TokenView that restores its state from a Bundle.
 */
package com.zaltevia.core.ui;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

public interface TokenScreen extends Presenter<TokenView> {

    void restoreState(Bundle state);
}
