/*
 * Dagger members injector for PrivacyPresenter. It holds a DirectVideoPresenter provider and a
 * SchedulerProvider provider. For each instance passed in, it hands the instance with each
 * provider to the matching BaseInjector method. Factories that take a MembersInjector of
 * PrivacyPresenter, such as SplashPresenterSessionFactory, run this kind of step after
 * construction.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SessionPresenterMembersInjector implements MembersInjector<PrivacyPresenter> {
  private final Provider<DirectVideoPresenter> viewProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public SessionPresenterMembersInjector(
      Provider<DirectVideoPresenter> viewProvider,
      Provider<SchedulerProvider> schedulersProvider) {  
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<PrivacyPresenter> create(
      Provider<DirectVideoPresenter> viewProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new SessionPresenterMembersInjector(viewProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(PrivacyPresenter instance) {  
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
