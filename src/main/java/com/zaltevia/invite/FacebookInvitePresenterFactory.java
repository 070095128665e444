/*
 * Builds FacebookInvitePresenter instances for Dagger. Each get reads a fresh facebook client,
 * scheduler provider and analytics tracker from their providers and constructs the presenter with
 * them. It then runs the members injector on the result before returning it. No instance is
 * cached.
 */
package com.zaltevia.invite;

import com.belvorix.android.facebook.Facebook;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FacebookInvitePresenterFactory implements Factory<FacebookInvitePresenter> {

  private final MembersInjector<FacebookInvitePresenter> membersInjector;

  private final Provider<Facebook> facebookProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public FacebookInvitePresenterFactory(
      MembersInjector<FacebookInvitePresenter> membersInjector,
      Provider<Facebook> facebookProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // These asserts are checked only with assertions enabled. Otherwise a null argument is stored
    // unchanged.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FacebookInvitePresenter get() {
    return newInstance();
  }

  public FacebookInvitePresenter newInstance() {
    // Constructor arguments are taken in the order facebook, schedulers, analytics. Member
    // injection follows once construction is done.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FacebookInvitePresenter(
            facebookProvider.get(), schedulersProvider.get(), analyticsProvider.get()));
  }

  /**
   * A static shortcut for the constructor that returns the Factory interface type.
   */
  public static Factory<FacebookInvitePresenter> create(
      MembersInjector<FacebookInvitePresenter> membersInjector,
      Provider<Facebook> facebookProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new FacebookInvitePresenterFactory(
        membersInjector, facebookProvider, schedulersProvider, analyticsProvider);
  }
}
