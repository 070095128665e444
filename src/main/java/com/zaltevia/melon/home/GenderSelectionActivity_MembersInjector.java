/*
 * Fills a GenderSelectionActivity with a tracker, via the base-activity helper, and a
 * BindPresenter in its presenter field. The providers are held from construction and each is read
 * once per injectMembers call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.BindPresenter;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GenderSelectionActivity_MembersInjector implements MembersInjector<GenderSelectionActivity> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<BindPresenter> bindPresenterProvider;

  public GenderSelectionActivity_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<BindPresenter> bindPresenterProvider) {
    // Effective only when Java assertions are enabled; otherwise a null provider surfaces later as
    // a NullPointerException.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert bindPresenterProvider != null;
    this.bindPresenterProvider = bindPresenterProvider;
  }

  public static MembersInjector<GenderSelectionActivity> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<BindPresenter> bindPresenterProvider) {
    return new GenderSelectionActivity_MembersInjector(trackerProvider, bindPresenterProvider);
  }

  @Override
  public void injectMembers(GenderSelectionActivity instance) {
    // Checked first so a null target fails before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectTracker(instance, trackerProvider);
    instance.presenter = bindPresenterProvider.get();
  }
}
