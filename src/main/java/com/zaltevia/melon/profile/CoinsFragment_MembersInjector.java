/*
 * Injects the two dependencies a CoinsFragment needs through Dagger's MembersInjector: an
 * AnalyticsTracker and a StoreContract presenter. Both are handed as providers to the shared
 * BaseFragmentMembersInjector helpers, so those helpers decide when get() is called.
 */
package com.zaltevia.melon.profile;

import com.zaltevia.core.mvp.StoreContract;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CoinsFragment_MembersInjector implements MembersInjector<CoinsFragment> {
  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<StoreContract> dataProvider;

  public CoinsFragment_MembersInjector(
      Provider<AnalyticsTracker> appProvider, Provider<StoreContract> dataProvider) {
    // These null checks are assert statements, so they run only when Java assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<CoinsFragment> create(
      Provider<AnalyticsTracker> appProvider, Provider<StoreContract> dataProvider) {
    return new CoinsFragment_MembersInjector(appProvider, dataProvider);
  }

  @Override
  public void injectMembers(CoinsFragment instance) {
    // A null target fails fast with a NullPointerException, before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalytics(instance, appProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, dataProvider);
  }
}
