/*
 * Callback that applies or resets a ViewState, with both methods taking the same type.
 */
package com.zaltevia.core.ui.state;

import com.zaltevia.core.Callback;

public interface ViewStateListener extends Callback {
    void applyState(ViewState state);

    void resetState(ViewState state);
}
