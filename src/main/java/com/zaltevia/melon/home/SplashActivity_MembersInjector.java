/*
 * Fills a SplashActivity from three providers: the tracker through the base-activity helper, then
 * a WelcomePresenter into presenter and AppPreferences into settings. The presenter's type matters
 * because SplashActivity.onStart casts its presenter to WelcomePresenter.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.core.screens.WelcomePresenter;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects SplashActivity, including settings, which openHome reads; the activity cannot route
 * until this has run.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<WelcomePresenter> welcomePresenterProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public SplashActivity_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<WelcomePresenter> welcomePresenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // The asserts apply only with Java assertions enabled; otherwise a null provider is kept until
    // injectMembers calls it.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert welcomePresenterProvider != null;
    this.welcomePresenterProvider = welcomePresenterProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<WelcomePresenter> welcomePresenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SplashActivity_MembersInjector(
        trackerProvider, welcomePresenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity throws before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectTracker(instance, trackerProvider);
    instance.presenter = welcomePresenterProvider.get();
    // Written last, so if an earlier provider throws, settings stays unset and openHome would fail
    // on it.
    instance.settings = appPreferencesProvider.get();
  }
}
