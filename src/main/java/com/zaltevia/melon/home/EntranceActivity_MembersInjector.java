/*
 * Fills an EntranceActivity with a tracker, through the base-activity helper, and a RawPresenter
 * in its presenter field. The providers are stored at construction and read again on every
 * injectMembers call. Each injection may therefore get fresh or shared instances, depending on how
 * the providers are scoped.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.RawPresenter;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects EntranceActivity, whose presenter is a RawPresenter; SplashActivity.openEntrance opens
 * this activity.
 */
public final class EntranceActivity_MembersInjector implements MembersInjector<EntranceActivity> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<RawPresenter> rawPresenterProvider;

  public EntranceActivity_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<RawPresenter> rawPresenterProvider) {
    // Effective only with Java assertions enabled; otherwise a null provider passes and fails on
    // first use.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert rawPresenterProvider != null;
    this.rawPresenterProvider = rawPresenterProvider;
  }

  public static MembersInjector<EntranceActivity> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<RawPresenter> rawPresenterProvider) {
    return new EntranceActivity_MembersInjector(trackerProvider, rawPresenterProvider);
  }

  @Override
  public void injectMembers(EntranceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectTracker(instance, trackerProvider);
    instance.presenter = rawPresenterProvider.get();
  }
}
