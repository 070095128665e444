/*
 * Injects a StoreActivity. The AnalyticsTracker provider goes to the shared
 * BaseActivityMembersInjector helper, and then the StoreActivityContract presenter is fetched and
 * assigned to the activity's presenter field.
 */
package com.zaltevia.melon.profile;

import com.zaltevia.core.mvp.StoreActivityContract;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StoreActivity_MembersInjector implements MembersInjector<StoreActivity> {
  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<StoreActivityContract> storeProvider;

  public StoreActivity_MembersInjector(
      Provider<AnalyticsTracker> appProvider,
      Provider<StoreActivityContract> storeProvider) {
    // These asserts check for null only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<StoreActivity> create(
      Provider<AnalyticsTracker> appProvider,
      Provider<StoreActivityContract> storeProvider) {
    return new StoreActivity_MembersInjector(appProvider, storeProvider);
  }

  @Override
  public void injectMembers(StoreActivity instance) {
    // Rejects a null target before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAnalytics(instance, appProvider);
    // A new get() call is made on every injection, so re-injecting replaces the presenter
    // reference.
    instance.presenter = storeProvider.get();
  }
}
