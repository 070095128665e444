package com.zaltevia.billing;

import android.app.Application;
import android.content.SharedPreferences;

import b.a.b_2;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;

/**
 * Creates a new InAppBillingManager on every b() call, reading each dependency from its provider
 * at that moment.
 */
public final class InAppBillingManagerFactory
    implements b_2 {
  private final javax.a.a_2<EventBus> cacheManagerProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<ApiService> apiProvider;

  private final javax.a.a_2<SchedulerProvider> schedulersProvider;

  private final javax.a.a_2<AppPreferences> regionManagerProvider;

  private final javax.a.a_2<SharedPreferences> prefsProvider;

  private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

  /**
   * cacheManagerProvider supplies the EventBus and regionManagerProvider the AppPreferences. The
   * asserts run only when assertions are enabled; otherwise a null provider fails later in b().
   */
  public InAppBillingManagerFactory(
      final javax.a.a_2<EventBus> cacheManagerProvider,
      final javax.a.a_2<Application> applicationProvider,
      final javax.a.a_2<ApiService> apiProvider,
      final javax.a.a_2<SchedulerProvider> schedulersProvider,
      final javax.a.a_2<AppPreferences> regionManagerProvider,
      final javax.a.a_2<SharedPreferences> prefsProvider,
      final javax.a.a_2<AnalyticsTracker> analyticsProvider) {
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
    // Argument order must match the InAppBillingManager constructor: bus, application, api,
    // schedulers, preferences, shared preferences, analytics.
    return new InAppBillingManager(
                        cacheManagerProvider.b(),
                        applicationProvider.b(),
                        apiProvider.b(),
                        schedulersProvider.b(),
                        regionManagerProvider.b(),
                        prefsProvider.b(),
                        analyticsProvider.b());
  }

  /**
   * Same as calling the constructor directly.
   */
  public static b_2<InAppBillingManager> create(
      final javax.a.a_2<EventBus> cacheManagerProvider,
      final javax.a.a_2<Application> applicationProvider,
      final javax.a.a_2<ApiService> apiProvider,
      final javax.a.a_2<SchedulerProvider> schedulersProvider,
      final javax.a.a_2<AppPreferences> regionManagerProvider,
      final javax.a.a_2<SharedPreferences> prefsProvider,
      final javax.a.a_2<AnalyticsTracker> analyticsProvider) {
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
