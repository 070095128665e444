/*
 * Dagger members injector for SplashPresenter. It holds a DirectVideoPresenter provider and a
 * SchedulerProvider provider. For each presenter passed in, it hands the presenter with each
 * provider to the matching BaseInjector method. SplashPresenterFactory runs a MembersInjector of
 * this type on every presenter it constructs.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<DirectVideoPresenter> viewProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public SplashPresenterMembersInjector(
      Provider<DirectVideoPresenter> viewProvider,
      Provider<SchedulerProvider> schedulersProvider) {  
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<DirectVideoPresenter> viewProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new SplashPresenterMembersInjector(viewProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {  
    // A null instance fails at once with an explicit NullPointerException, before any provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The DirectVideoPresenter provider is applied first, then the schedulers provider.
    BaseInjector.injectDirectVideoPresenter(
        instance, viewProvider);
    BaseInjector.injectSchedulers(
        instance, schedulersProvider);
  }
}
