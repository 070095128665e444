/*
 * Fills a SubscribeRegionFragment with a tracker and a GeoFilterContract presenter, both through
 * the base-fragment helpers, so this class writes no fragment fields itself. The providers are
 * kept from construction and read on every injectMembers call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.geo.GeoFilterContract;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SubscribeRegionFragment_MembersInjector implements MembersInjector<SubscribeRegionFragment> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<GeoFilterContract> geoFilterContractProvider;

  public SubscribeRegionFragment_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<GeoFilterContract> geoFilterContractProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails when
    // injectMembers passes it on.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert geoFilterContractProvider != null;
    this.geoFilterContractProvider = geoFilterContractProvider;
  }

  public static MembersInjector<SubscribeRegionFragment> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<GeoFilterContract> geoFilterContractProvider) {
    return new SubscribeRegionFragment_MembersInjector(trackerProvider, geoFilterContractProvider);
  }

  @Override
  public void injectMembers(SubscribeRegionFragment instance) {
    // A null fragment throws before either helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectTracker(instance, trackerProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, geoFilterContractProvider);
  }
}
