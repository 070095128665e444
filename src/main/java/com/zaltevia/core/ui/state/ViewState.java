/*
 * Mutable state holder with two flags and a GeoRegionItem tag that is passed to ViewStateListener.
 */
package com.zaltevia.core.ui.state;

import com.zaltevia.core.geo.GeoRegionItem;

public class ViewState {
    public boolean dirty;
    public GeoRegionItem tag;
    public boolean loaded;
}
