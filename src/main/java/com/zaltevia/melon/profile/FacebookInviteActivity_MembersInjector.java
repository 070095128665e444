/*
 * Injects a FacebookInviteActivity. The AnalyticsTracker provider goes to the shared
 * BaseActivityMembersInjector helper, and then the FacebookInviteContract presenter is fetched and
 * assigned directly, so the base-class member is handled before the subclass field.
 */
package com.zaltevia.melon.profile;

import com.zaltevia.core.mvp.FacebookInviteContract;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FacebookInviteActivity_MembersInjector implements MembersInjector<FacebookInviteActivity> {
  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<FacebookInviteContract> inviteProvider;

  public FacebookInviteActivity_MembersInjector(
      Provider<AnalyticsTracker> appProvider,
      Provider<FacebookInviteContract> inviteProvider) {
    // These asserts check for null only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert inviteProvider != null;
    this.inviteProvider = inviteProvider;
  }

  public static MembersInjector<FacebookInviteActivity> create(
      Provider<AnalyticsTracker> appProvider,
      Provider<FacebookInviteContract> inviteProvider) {
    return new FacebookInviteActivity_MembersInjector(appProvider, inviteProvider);
  }

  @Override
  public void injectMembers(FacebookInviteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAnalytics(instance, appProvider);
    // get() runs once per injectMembers call, so injecting the same activity again replaces
    // presenter with a fresh lookup.
    instance.presenter = inviteProvider.get();
  }
}
