/*
 * Fills the inherited fields of a ChatPresenter after construction: injectMembers hands the
 * instance to BaseInjector twice, first with the DirectVideoPresenter provider and then with the
 * SchedulerProvider provider.
 */
package com.zaltevia.chat;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileScreenMembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<DirectVideoPresenter> sessionProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ProfileScreenMembersInjector(
      Provider<DirectVideoPresenter> sessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept as is.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<ChatPresenter> create(
      Provider<DirectVideoPresenter> sessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ProfileScreenMembersInjector(sessionProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    // A null instance is rejected before either provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are passed on unresolved; this class never calls get on them itself.
    BaseInjector.injectDirectVideoPresenter(instance, sessionProvider);
    BaseInjector.injectSchedulers(instance, schedulerProvider);
  }
}
