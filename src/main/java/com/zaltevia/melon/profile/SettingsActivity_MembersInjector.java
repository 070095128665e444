/*
 * Injects a SettingsActivity. The AnalyticsTracker provider goes to the shared
 * BaseActivityMembersInjector helper, and then the SettingsContract presenter is fetched and
 * assigned to the activity's presenter field.
 */
package com.zaltevia.melon.profile;

import com.zaltevia.core.mvp.SettingsContract;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<SettingsContract> settingsProvider;

  public SettingsActivity_MembersInjector(
      Provider<AnalyticsTracker> appProvider,
      Provider<SettingsContract> settingsProvider) {
    // These asserts check for null only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<AnalyticsTracker> appProvider,
      Provider<SettingsContract> settingsProvider) {
    return new SettingsActivity_MembersInjector(appProvider, settingsProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Rejects a null target before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAnalytics(instance, appProvider);
    // A new get() call is made on every injection, so re-injecting replaces the presenter
    // reference.
    instance.presenter = settingsProvider.get();
  }
}
