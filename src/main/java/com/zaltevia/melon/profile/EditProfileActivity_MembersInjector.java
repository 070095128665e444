/*
 * Fills an EditProfileActivity with six dependencies. The analytics tracker goes through the
 * shared BaseActivityMembersInjector helper, and the rest are written straight into the activity's
 * fields. Each injectMembers call asks every provider for a value, so the fields hold whatever the
 * providers return at that moment. The fields must stay non-private for the direct assignments to
 * compile from this class.
 */
package com.zaltevia.melon.profile;

import com.zaltevia.core.Item;
import com.zaltevia.core.mvp.EditProfileContract;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<EditProfileContract> profileProvider;

  private final Provider<PermissionHelper> preferencesProvider;

  private final Provider<SchedulerProvider> repositoryProvider;

  private final Provider<AppPreferences> billingProvider;

  private final Provider<Item> analyticsProvider;

  public EditProfileActivity_MembersInjector(
      Provider<AnalyticsTracker> appProvider,
      Provider<EditProfileContract> profileProvider,
      Provider<PermissionHelper> preferencesProvider,
      Provider<SchedulerProvider> repositoryProvider,
      Provider<AppPreferences> billingProvider,
      Provider<Item> analyticsProvider) {
    // These null checks are assert statements and run only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<AnalyticsTracker> appProvider,
      Provider<EditProfileContract> profileProvider,
      Provider<PermissionHelper> preferencesProvider,
      Provider<SchedulerProvider> repositoryProvider,
      Provider<AppPreferences> billingProvider,
      Provider<Item> analyticsProvider) {
    return new EditProfileActivity_MembersInjector(
        appProvider, profileProvider, preferencesProvider, repositoryProvider, billingProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // A null target fails fast with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAnalytics(instance, appProvider);
    // Provider and field names do not line up by type: preferencesProvider supplies the
    // PermissionHelper for permissions, repositoryProvider the SchedulerProvider for preferences,
    // billingProvider the AppPreferences for settings, and analyticsProvider the Item for
    // presenter3.
    instance.presenter = profileProvider.get();
    instance.permissions = preferencesProvider.get();
    instance.preferences = repositoryProvider.get();
    instance.settings = billingProvider.get();
    // appProvider is queried a second time here, so whether tracker is the same object the base
    // helper received depends on how that provider is scoped.
    instance.tracker = appProvider.get();
    instance.presenter3 = analyticsProvider.get();
  }
}
