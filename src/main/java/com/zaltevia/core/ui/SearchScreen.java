/*
 * Presenter of a SearchView that restores its state from a Bundle.
 */
package com.zaltevia.core.ui;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

public interface SearchScreen extends Presenter<SearchView> {
    void restoreState(Bundle state);
}
