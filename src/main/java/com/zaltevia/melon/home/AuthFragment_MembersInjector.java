/*
 * Fills an AuthFragment's dependencies from three providers held since construction. The tracker
 * and the session presenter go through the base-fragment helpers, so BaseFragmentMembersInjector
 * sets the fragment's presenter. The preferences go directly into the settings field.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.core.screens.SessionPresenter;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<SessionPresenter> sessionPresenterProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public AuthFragment_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SessionPresenter> sessionPresenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // Asserts take effect only with Java assertions enabled; without them a null provider is
    // stored and surfaces as a NullPointerException when injectMembers calls it.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert sessionPresenterProvider != null;
    this.sessionPresenterProvider = sessionPresenterProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SessionPresenter> sessionPresenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AuthFragment_MembersInjector(
        trackerProvider, sessionPresenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectTracker(instance, trackerProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, sessionPresenterProvider);
    // get is called once per injection, so the fragment keeps whatever instance the provider
    // returns at that moment.
    instance.settings = appPreferencesProvider.get();
  }
}
