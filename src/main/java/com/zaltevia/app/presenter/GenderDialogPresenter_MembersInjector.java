/*
 * Sets the two fields of a constructed GenderDialogPresenter that its constructor doesn't take. It
 * reads each value from its provider and writes it through a BaseInjector helper. The factory
 * calls injectMembers right after construction, which matters because attach() reads schedulers.
 */
package com.zaltevia.app.presenter;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GenderDialogPresenter_MembersInjector implements MembersInjector<GenderDialogPresenter> {
  private final Provider<DirectVideoPresenter> directVideoPresenterProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public GenderDialogPresenter_MembersInjector(
      Provider<DirectVideoPresenter> directVideoPresenterProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    assert directVideoPresenterProvider != null;
    this.directVideoPresenterProvider = directVideoPresenterProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<GenderDialogPresenter> create(
      Provider<DirectVideoPresenter> directVideoPresenterProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new GenderDialogPresenter_MembersInjector(
        directVideoPresenterProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(GenderDialogPresenter instance) {
    // Null is refused even when assertions are off, unlike the constructor checks.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads both providers anew.
    BaseInjector.injectDirectVideoPresenter(instance, this.directVideoPresenterProvider);
    BaseInjector.injectSchedulers(instance, this.schedulersProvider);
  }
}
