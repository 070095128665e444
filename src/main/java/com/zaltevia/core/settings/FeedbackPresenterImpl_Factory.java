/*
 * Dagger factory holding one provider per constructor argument plus the members injector; nothing
 * is cached, so every get() yields a separate presenter with freshly resolved dependencies.
 */
package com.zaltevia.core.settings;

import com.zaltevia.b.network.ApiService;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Each get() builds a new FeedbackPresenterImpl, then runs the members injector on it.
 */
public final class FeedbackPresenterImpl_Factory implements Factory<FeedbackPresenterImpl> {

  private final MembersInjector<FeedbackPresenterImpl> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Unlike the interceptor factories, this constructor stores its arguments without null checks.
   */
  public FeedbackPresenterImpl_Factory(
      MembersInjector<FeedbackPresenterImpl> membersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public FeedbackPresenterImpl get() {
    // Providers are resolved in constructor-argument order, apiService, schedulers, then
    // sessionManager. Field injection happens only after the constructor returns, so the
    // constructor cannot use injected base fields such as the direct-video presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeedbackPresenterImpl(
            apiServiceProvider.get(), schedulersProvider.get(), sessionManagerProvider.get()));
  }

  /**
   * Static entry point; it only wraps its four arguments in a new factory.
   */
  public static Factory<FeedbackPresenterImpl> create(
      MembersInjector<FeedbackPresenterImpl> membersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FeedbackPresenterImpl_Factory(
        membersInjector, apiServiceProvider, schedulersProvider, sessionManagerProvider);
  }
}
