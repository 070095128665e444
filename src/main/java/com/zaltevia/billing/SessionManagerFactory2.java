package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;
import javax.a.a_2;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.di.module.SchedulerProvider;

/**
 * Produces InterstitialAdManager instances. Each b() call creates a new one from the four
 * providers.
 */
public final class SessionManagerFactory2 implements b_2<InterstitialAdManager> {
  private final a_2<Application> applicationProvider;

  private final a_2<AppPreferences> preferencesProvider;

  private final a_2<AnalyticsTracker> sessionProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  public SessionManagerFactory2(
      a_2<Application> applicationProvider,
      a_2<AppPreferences> preferencesProvider,
      a_2<AnalyticsTracker> sessionProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException inside b().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public InterstitialAdManager b() {
    // Argument order must match the InterstitialAdManager constructor: application, preferences,
    // analytics tracker, schedulers.
    return new InterstitialAdManager(
        applicationProvider.b(),
        preferencesProvider.b(),
        sessionProvider.b(),
        schedulersProvider.b());
  }

  public static b_2<InterstitialAdManager> create(
      a_2<Application> applicationProvider,
      a_2<AppPreferences> preferencesProvider,
      a_2<AnalyticsTracker> sessionProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    return new SessionManagerFactory2(
        applicationProvider, preferencesProvider, sessionProvider, schedulersProvider);
  }
}
