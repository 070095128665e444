/*
 * Tells a store view which page to open. createArguments stores a position int in a Bundle, and
 * restoreState reads it back to show featured users at that position, or shows coins when no
 * Bundle is given. The class holds no dependencies and no state of its own.
 */
package com.zaltevia.invite;

import android.os.Bundle;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.core.mvp.StoreActivityContract;
import com.zaltevia.core.mvp.StoreView2;

public class PositionPresenter extends BaseActivityPresenter<StoreView2> implements StoreActivityContract {

    private static final String EXTRA_POSITION = "EXTRA_POSITION";

    public static Bundle createArguments(int position) {
        Bundle bundle = new Bundle();
        g.a.a_2.a("POSITION in extras: %d", position);
        bundle.putInt(EXTRA_POSITION, position);
        return bundle;
    }

    public PositionPresenter() {
    }

    @Override
    public void attachView(StoreView2 view) {
        super.attachView(view);
    }

    @Override
    public void restoreState(Bundle extras) {
        // Without a view, nothing happens. A non-null Bundle lacking the key yields position 0;
        // for example, an empty Bundle opens featured users at 0. Only a null Bundle selects the
        // coins page.
        if (getAttachedView() != null) {
            if (extras != null) {
                g.a.a_2.a("POSITION in fragment: %d", extras.getInt(EXTRA_POSITION));
                getAttachedView().showFeaturedUsers(extras.getInt(EXTRA_POSITION, 0));
            } else {
                getAttachedView().showCoins();
            }
        }
    }
}
