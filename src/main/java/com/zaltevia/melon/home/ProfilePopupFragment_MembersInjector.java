/*
 * Fills a ProfilePopupFragment with a tracker and a LoginScreen presenter, both passed to the
 * base-fragment helpers instead of being assigned here. The providers are fixed at construction
 * and read once per injectMembers call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.LoginScreen;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfilePopupFragment_MembersInjector implements MembersInjector<ProfilePopupFragment> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<LoginScreen> loginScreenProvider;

  public ProfilePopupFragment_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<LoginScreen> loginScreenProvider) {
    // With Java assertions off these checks are skipped, so a null provider is only noticed inside
    // injectMembers.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert loginScreenProvider != null;
    this.loginScreenProvider = loginScreenProvider;
  }

  public static MembersInjector<ProfilePopupFragment> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<LoginScreen> loginScreenProvider) {
    return new ProfilePopupFragment_MembersInjector(trackerProvider, loginScreenProvider);
  }

  @Override
  public void injectMembers(ProfilePopupFragment instance) {
    // A null fragment throws here before either helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectTracker(instance, trackerProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, loginScreenProvider);
  }
}
