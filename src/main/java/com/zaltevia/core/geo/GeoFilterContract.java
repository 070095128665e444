package com.zaltevia.core.geo;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the region prompt (SubscribeRegionFragment).
 */
public interface GeoFilterContract extends Presenter<GeoFilterView2> {
}
