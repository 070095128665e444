package com.zaltevia.melon.home;

import android.os.Bundle;

/**
 * Hooks for writing state into a Bundle and reading it back from a saved one.
 */
public interface StateCallbacks {
    public void saveState(Bundle outState);
    public void restoreState2(Bundle savedState);
}
