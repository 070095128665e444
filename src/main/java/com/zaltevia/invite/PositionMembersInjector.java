/*
 * Implements Dagger's MembersInjector for PositionPresenter. It holds an interactor provider and a
 * schedulers provider and, for each instance it injects, hands the presenter with each provider to
 * BaseInjector's static helpers: interactor first, then schedulers. PositionPresenterFactory can
 * take it as its members injector.
 */
package com.zaltevia.invite;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PositionMembersInjector implements MembersInjector<PositionPresenter> {

  private final Provider<DirectVideoPresenter> interactorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public PositionMembersInjector(
      Provider<DirectVideoPresenter> interactorProvider, Provider<SchedulerProvider> schedulersProvider) {
    // These asserts act only when assertions are enabled. Otherwise a null provider is stored as
    // is.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<PositionPresenter> create(
      Provider<DirectVideoPresenter> interactorProvider, Provider<SchedulerProvider> schedulersProvider) {
    return new PositionMembersInjector(interactorProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(final PositionPresenter instance) {
    // A null instance fails here before either BaseInjector helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseInjector.injectInteractor(instance, interactorProvider);
    BaseInjector.injectSchedulers(instance, schedulersProvider);
  }
}
