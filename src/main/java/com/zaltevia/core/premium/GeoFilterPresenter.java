package com.zaltevia.core.premium;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the region filter popup; its release() applies the selected region.
 */
public interface GeoFilterPresenter extends Presenter<GeoFilterView> {
}
