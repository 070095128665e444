/*
 * Builds LogoutPresenter instances for Dagger. Each get takes a fresh session manager, facebook
 * client, scheduler provider and chat sync service from their providers and constructs the
 * presenter with them. It then runs the members injector on the new object before returning it.
 * Because nothing is cached, every get yields a separate presenter.
 */
package com.zaltevia.invite;

import com.belvorix.android.facebook.Facebook;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LogoutPresenterFactory implements Factory<LogoutPresenter> {

  private final MembersInjector<LogoutPresenter> membersInjector;

  private final Provider<SessionManager> accountProvider;

  private final Provider<Facebook> facebookProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ChatSyncService> logoutProvider;

  public LogoutPresenterFactory(
      MembersInjector<LogoutPresenter> membersInjector,
      Provider<SessionManager> accountProvider,
      Provider<Facebook> facebookProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ChatSyncService> logoutProvider) {
    // These asserts run only with assertions enabled. Without that, a null argument is kept as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert logoutProvider != null;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public LogoutPresenter get() {
    return newInstance();
  }

  public LogoutPresenter newInstance() {
    // The argument order must match the LogoutPresenter constructor: session manager, facebook,
    // schedulers, then chat sync service. Injection of members follows construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LogoutPresenter(
            accountProvider.get(),
            facebookProvider.get(),
            schedulersProvider.get(),
            logoutProvider.get()));
  }

  public static Factory<LogoutPresenter> create(
      MembersInjector<LogoutPresenter> membersInjector,
      Provider<SessionManager> accountProvider,
      Provider<Facebook> facebookProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ChatSyncService> logoutProvider) {
    // A static factory method equivalent to the constructor, typed as the Factory interface.
    return new LogoutPresenterFactory(
        membersInjector, accountProvider, facebookProvider, schedulersProvider, logoutProvider);
  }
}
