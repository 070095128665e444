/*
 * Holds providers for the DirectVideoPresenter and the SchedulerProvider and passes each Provider
 * itself, not a resolved value, to a BaseInjector helper, so when get() is called is left to those
 * helpers.
 */
package com.zaltevia.core.settings;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injection for FeedbackPresenterImpl after construction, through BaseInjector.
 */
public final class FeedbackPresenterImpl_MembersInjector implements MembersInjector<FeedbackPresenterImpl> {

  private final Provider<DirectVideoPresenter> directVideoPresenterProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public FeedbackPresenterImpl_MembersInjector(
      Provider<DirectVideoPresenter> directVideoPresenterProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.directVideoPresenterProvider = directVideoPresenterProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<FeedbackPresenterImpl> create(
      Provider<DirectVideoPresenter> directVideoPresenterProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new FeedbackPresenterImpl_MembersInjector(directVideoPresenterProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenterImpl instance) {
    // A null instance is rejected before any injection, so no field is set partially.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The direct-video presenter is injected first, then the schedulers.
    BaseInjector.injectDirectVideoPresenter(instance, directVideoPresenterProvider);
    BaseInjector.injectSchedulers(instance, schedulersProvider);
  }
}
