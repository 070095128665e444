package com.zaltevia.core.premium;

import com.zaltevia.core.View2;
import com.zaltevia.core.ui.state.ViewState;
import com.zaltevia.core.ui.state.ViewStateListener;

import java.util.List;

/**
 * View of the region filter popup, implemented by GeoFilterFragment.
 */
public interface GeoFilterView extends View2 {

    void showFilters(List<ViewState> filters, ViewStateListener listener);

    void showSubscription();

    void close();

    void refreshItem(int position);
}
