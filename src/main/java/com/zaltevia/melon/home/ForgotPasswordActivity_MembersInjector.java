/*
 * Fills a ForgotPasswordActivity with a tracker, through the base-activity helper, and a
 * NamePresenter in its presenter field. Both providers are fixed at construction and read once per
 * injectMembers call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.NamePresenter;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<NamePresenter> namePresenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<NamePresenter> namePresenterProvider) {
    // Only active with Java assertions enabled; otherwise null providers are accepted and fail on
    // first use.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert namePresenterProvider != null;
    this.namePresenterProvider = namePresenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<NamePresenter> namePresenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(trackerProvider, namePresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectTracker(instance, trackerProvider);
    // The tracker is injected before the presenter, so a failure here leaves the tracker already
    // set.
    instance.presenter = namePresenterProvider.get();
  }
}
