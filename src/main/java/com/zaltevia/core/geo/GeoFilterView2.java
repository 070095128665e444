/*
 * Declares what the region prompt's presenter can ask of its view: show region states with a
 * listener, open subscriptions, or confirm a region.
 */
package com.zaltevia.core.geo;

import com.zaltevia.core.View2;
import com.zaltevia.core.ui.state.ViewState;
import com.zaltevia.core.ui.state.ViewStateListener;

import java.util.List;

/**
 * View of the region prompt, implemented by SubscribeRegionFragment.
 */
public interface GeoFilterView2 extends View2 {

    void showRegions(List<ViewState> regions, ViewStateListener listener);

    void openSubscriptions();

    void confirmRegion();
}
