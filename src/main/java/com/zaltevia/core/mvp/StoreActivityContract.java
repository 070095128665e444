package com.zaltevia.core.mvp;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the store host (StoreActivity): picks the fragment from the screen's extras.
 */
public interface StoreActivityContract extends Presenter<StoreView2> {

    void restoreState(Bundle extras);
}
