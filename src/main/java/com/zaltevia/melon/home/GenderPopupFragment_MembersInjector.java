/*
 * Fills a GenderPopupFragment from three providers: the tracker and SubscriptionPresenter go
 * through the base-fragment helpers, then the fragment's own tracker and preferences fields are
 * set directly. The tracker provider is therefore read twice per injectMembers call.
 */
package com.zaltevia.melon.home;

import android.content.SharedPreferences;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.SubscriptionPresenter;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GenderPopupFragment_MembersInjector implements MembersInjector<GenderPopupFragment> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<SubscriptionPresenter> subscriptionPresenterProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GenderPopupFragment_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SubscriptionPresenter> subscriptionPresenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The asserts are checked only with Java assertions enabled; otherwise a null provider is
    // stored and fails at its first get.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert subscriptionPresenterProvider != null;
    this.subscriptionPresenterProvider = subscriptionPresenterProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<GenderPopupFragment> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SubscriptionPresenter> subscriptionPresenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GenderPopupFragment_MembersInjector(
        trackerProvider, subscriptionPresenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(GenderPopupFragment instance) {
    // A null fragment throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectTracker(instance, trackerProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, subscriptionPresenterProvider);
    // A second get on trackerProvider; whether this returns the same object the base helper
    // received depends on the provider's scoping.
    instance.tracker = trackerProvider.get();
    instance.preferences = sharedPreferencesProvider.get();
  }
}
