/*
 * Fills an AcceptPrivacyActivity's dependencies: the tracker goes through the shared base-activity
 * helper, and the presenter is pulled from its provider. Both providers are held from construction
 * and read again on each injectMembers call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.SyncPresenter;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AcceptPrivacyActivity_MembersInjector implements MembersInjector<AcceptPrivacyActivity> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<SyncPresenter> presenterProvider;

  public AcceptPrivacyActivity_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SyncPresenter> presenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is kept
    // and fails later in injectMembers.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AcceptPrivacyActivity> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SyncPresenter> presenterProvider) {
    return new AcceptPrivacyActivity_MembersInjector(trackerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AcceptPrivacyActivity instance) {
    // A null target is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectTracker(instance, trackerProvider);
    instance.presenter = presenterProvider.get();
  }
}
