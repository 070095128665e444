/*
 * Builds AccountStatusPresenter instances for Dagger. On each get it pulls a fresh value from each
 * of its three providers and constructs the presenter with them. It then runs the members injector
 * on the new object before returning it. Nothing is cached, so every get yields a new presenter.
 */
package com.zaltevia.invite;

import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AccountStatusPresenterFactory implements Factory<AccountStatusPresenter> {

  private final MembersInjector<AccountStatusPresenter> membersInjector;

  private final Provider<SessionManager> interactorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<InAppBillingManager> settingsProvider;

  public AccountStatusPresenterFactory(
      MembersInjector<AccountStatusPresenter> membersInjector,
      Provider<SessionManager> interactorProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InAppBillingManager> settingsProvider) {
    // These asserts fire only with assertions enabled. Otherwise a null argument is stored as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AccountStatusPresenter get() {
    return newInstance();
  }

  public AccountStatusPresenter newInstance() {
    // The constructor gets its arguments in the order session manager, schedulers, billing
    // manager. Member injection runs on the object only after the constructor returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AccountStatusPresenter(
            interactorProvider.get(), schedulersProvider.get(), settingsProvider.get()));
  }

  /**
   * A static entry point equivalent to the constructor, returned as the Factory interface type.
   */
  public static Factory<AccountStatusPresenter> create(
      MembersInjector<AccountStatusPresenter> membersInjector,
      Provider<SessionManager> interactorProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InAppBillingManager> settingsProvider) {
    return new AccountStatusPresenterFactory(
        membersInjector, interactorProvider, schedulersProvider, settingsProvider);
  }
}
