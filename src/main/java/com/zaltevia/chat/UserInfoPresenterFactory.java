/*
 * Builds a UserInfoPresenter for Dagger: get() takes the SessionManager and SchedulerProvider from
 * their providers, constructs the presenter with them and runs membersInjector on it before
 * returning it. create only forwards to the constructor.
 */
package com.zaltevia.chat;

import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> membersInjector;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public UserInfoPresenterFactory(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Each call makes a fresh presenter, which still needs attach before tearDown.
    return MembersInjectors.injectMembers(
        membersInjector, new UserInfoPresenter(sessionManagerProvider.get(), schedulerProvider.get()));
  }

  /**
   * Same arguments and order as the constructor.
   */
  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new UserInfoPresenterFactory(membersInjector, sessionManagerProvider, schedulerProvider);
  }
}
