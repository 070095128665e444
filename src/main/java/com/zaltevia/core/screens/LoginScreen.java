package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

/**
 * attach takes a LoginView; open, close and cancel are separate from the Presenter lifecycle
 * methods.
 */
public interface LoginScreen extends Presenter<LoginView> {
    void reset();

    void retry();

    void open();

    void close();

    void cancel();

    /**
     * Takes the same Bundle type that restoreState reads.
     */
    boolean canRestore(Bundle state);

    void restoreState(Bundle state);
}
