/*
 * Injects a SubscriptionFragment with an AnalyticsTracker and a SubscriptionContract presenter.
 * Both providers go to the shared BaseFragmentMembersInjector helpers, which is how the fragment's
 * getPresenter() later yields the object it casts to SubscriptionContract.
 */
package com.zaltevia.melon.profile;

import com.zaltevia.core.mvp.SubscriptionContract;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<SubscriptionContract> presenterProvider;

  public SubscriptionFragment_MembersInjector(
      Provider<AnalyticsTracker> appProvider,
      Provider<SubscriptionContract> presenterProvider) {
    // These null checks are assert statements and run only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(
      Provider<AnalyticsTracker> appProvider,
      Provider<SubscriptionContract> presenterProvider) {
    return new SubscriptionFragment_MembersInjector(appProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // A null target fails fast before either helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalytics(instance, appProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
