/*
 * Presenter of a ProductView that restores its state from a Bundle.
 */
package com.zaltevia.core.ui;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

public interface ProductScreen extends Presenter<ProductView> {
    void restoreState(Bundle state);
}
