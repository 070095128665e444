/*
 * Builds an InAppBillingManager from seven providers and calls get on each one every time b is
 * called. No instance is cached, so each call gives a new manager made from whatever the providers
 * return at that moment.
 */
package com.zaltevia.billing;

import android.app.Application;
import android.content.SharedPreferences;

import b.a.b_2;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;
import javax.inject.Provider;

public final class InAppBillingManagerFactory
    implements b_2 {
  /**
   * Supplies the EventBus, which is passed as the first constructor argument.
   */
  private final Provider<EventBus> cacheManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Supplies the AppPreferences that becomes the manager's productManager.
   */
  private final Provider<AppPreferences> regionManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public InAppBillingManagerFactory(
      final Provider<EventBus> cacheManagerProvider,
      final Provider<Application> applicationProvider,
      final Provider<ApiService> apiProvider,
      final Provider<SchedulerProvider> schedulersProvider,
      final Provider<AppPreferences> regionManagerProvider,
      final Provider<SharedPreferences> prefsProvider,
      final Provider<AnalyticsTracker> analyticsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // only fails when b calls get on it.
    assert cacheManagerProvider != null;
    assert applicationProvider != null;
    assert apiProvider != null;
    assert schedulersProvider != null;
    assert regionManagerProvider != null;
    assert prefsProvider != null;
    assert analyticsProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
    this.regionManagerProvider = regionManagerProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InAppBillingManager b() {
    return new InAppBillingManager(
                        cacheManagerProvider.get(),
                        applicationProvider.get(),
                        apiProvider.get(),
                        schedulersProvider.get(),
                        regionManagerProvider.get(),
                        prefsProvider.get(),
                        analyticsProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and returns the factory through its
   * b_2 type.
   */
  public static b_2<InAppBillingManager> create(
      final Provider<EventBus> cacheManagerProvider,
      final Provider<Application> applicationProvider,
      final Provider<ApiService> apiProvider,
      final Provider<SchedulerProvider> schedulersProvider,
      final Provider<AppPreferences> regionManagerProvider,
      final Provider<SharedPreferences> prefsProvider,
      final Provider<AnalyticsTracker> analyticsProvider) {
    return new InAppBillingManagerFactory(
        cacheManagerProvider,
        applicationProvider,
        apiProvider,
        schedulersProvider,
        regionManagerProvider,
        prefsProvider,
        analyticsProvider);
  }
}
