/*
 * Injects a ProfileActivity. The AnalyticsTracker provider goes to the shared
 * BaseActivityMembersInjector helper, and then the ProfileContract presenter is fetched and
 * written into the activity's presenter field.
 */
package com.zaltevia.melon.profile;

import com.zaltevia.core.mvp.ProfileContract;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<ProfileContract> profileProvider;

  public ProfileActivity_MembersInjector(
      Provider<AnalyticsTracker> appProvider,
      Provider<ProfileContract> profileProvider) {
    // These asserts check for null only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<AnalyticsTracker> appProvider,
      Provider<ProfileContract> profileProvider) {
    return new ProfileActivity_MembersInjector(appProvider, profileProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Rejects a null target before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAnalytics(instance, appProvider);
    // A new get() call is made on every injection, so re-injecting replaces the presenter
    // reference.
    instance.presenter = profileProvider.get();
  }
}
