/*
 * Implements Dagger's MembersInjector for LogoutPresenter. It keeps an interactor provider and a
 * schedulers provider and, for each instance it injects, passes the presenter with each provider
 * to BaseInjector's static helpers: interactor first, then schedulers. LogoutPresenterFactory can
 * use it as its members injector.
 */
package com.zaltevia.invite;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogoutMembersInjector implements MembersInjector<LogoutPresenter> {

  private final Provider<DirectVideoPresenter> interactorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public LogoutMembersInjector(
      Provider<DirectVideoPresenter> interactorProvider, Provider<SchedulerProvider> schedulersProvider) {
    // These asserts apply only when assertions are enabled. Otherwise a null provider is stored as
    // given.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<LogoutPresenter> create(
      Provider<DirectVideoPresenter> interactorProvider, Provider<SchedulerProvider> schedulersProvider) {
    return new LogoutMembersInjector(interactorProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(final LogoutPresenter instance) {
    // A null instance is refused before any BaseInjector helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseInjector.injectInteractor(instance, interactorProvider);
    BaseInjector.injectSchedulers(instance, schedulersProvider);
  }
}
