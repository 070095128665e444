/*
 * Builds InterstitialAdManager instances from four javax.inject providers: the application,
 * AppPreferences, an AnalyticsTracker and the SchedulerProvider. Each b() call asks every provider
 * again and constructs a new manager; create wraps the constructor.
 */
package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;
import javax.inject.Provider;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.di.module.SchedulerProvider;

public final class InterstitialAdManagerFactory implements b_2<InterstitialAdManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<AnalyticsTracker> sessionProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public InterstitialAdManagerFactory(
      Provider<Application> applicationProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<AnalyticsTracker> sessionProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // These checks run only with assertions enabled; otherwise a null provider surfaces as a
    // failure inside b().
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
    // Arguments go in the InterstitialAdManager constructor's order: application, preferences,
    // tracker, schedulers.
    return new InterstitialAdManager(
        applicationProvider.get(),
        preferencesProvider.get(),
        sessionProvider.get(),
        schedulersProvider.get());
  }

  public static b_2<InterstitialAdManager> create(
      Provider<Application> applicationProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<AnalyticsTracker> sessionProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new InterstitialAdManagerFactory(
        applicationProvider, preferencesProvider, sessionProvider, schedulersProvider);
  }
}
