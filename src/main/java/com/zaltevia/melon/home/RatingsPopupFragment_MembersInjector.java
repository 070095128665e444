/*
 * Fills a RatingsPopupFragment with a tracker and a VolumeScreen presenter, both routed through
 * the base-fragment helpers, so this class writes no fields itself. The providers are stored at
 * construction and read on each injectMembers call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.VolumeScreen;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RatingsPopupFragment_MembersInjector implements MembersInjector<RatingsPopupFragment> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<VolumeScreen> volumeScreenProvider;

  public RatingsPopupFragment_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<VolumeScreen> volumeScreenProvider) {
    // Active only with Java assertions enabled; otherwise a null provider fails later, when
    // injectMembers passes it on.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert volumeScreenProvider != null;
    this.volumeScreenProvider = volumeScreenProvider;
  }

  public static MembersInjector<RatingsPopupFragment> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<VolumeScreen> volumeScreenProvider) {
    return new RatingsPopupFragment_MembersInjector(trackerProvider, volumeScreenProvider);
  }

  @Override
  public void injectMembers(RatingsPopupFragment instance) {
    // Null targets are rejected before either helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectTracker(instance, trackerProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, volumeScreenProvider);
  }
}
