/*
 * Builds GeoRegionPresenter objects. Each get() reads the preferences, schedulers, billing manager
 * and analytics tracker from their providers, passes them to the constructor in that order, and
 * then runs the members injector on the new object before returning it. The static create method
 * is the way callers obtain the factory.
 */
package com.zaltevia.app.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GeoRegionPresenter_Factory
    implements Factory<GeoRegionPresenter> {
  /**
   * Runs after construction and sets the fields the constructor doesn't take.
   */
  private final MembersInjector<GeoRegionPresenter> membersInjector;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<InAppBillingManager> billingManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public GeoRegionPresenter_Factory(
      MembersInjector<GeoRegionPresenter> membersInjector,
      Provider<AppPreferences> preferencesProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InAppBillingManager> billingManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails when get()
    // first reads it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GeoRegionPresenter get() {
    // A new presenter on every call, with nothing cached.
    return createPresenter();
  }

  public GeoRegionPresenter createPresenter() {
    // The argument order must match the GeoRegionPresenter constructor: preferences, schedulers,
    // billing manager, analytics.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GeoRegionPresenter(
            preferencesProvider.get(),
            schedulersProvider.get(),
            billingManagerProvider.get(),
            analyticsProvider.get()));
  }

  /**
   * Returns a fresh factory over the given injector and providers.
   */
  public static Factory<GeoRegionPresenter> create(
      MembersInjector<GeoRegionPresenter> membersInjector,
      Provider<AppPreferences> preferencesProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InAppBillingManager> billingManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new GeoRegionPresenter_Factory(
        membersInjector,
        preferencesProvider,
        schedulersProvider,
        billingManagerProvider,
        analyticsProvider);
  }
}
