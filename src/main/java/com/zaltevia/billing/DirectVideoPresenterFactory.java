/*
 * Builds DirectVideoPresenter instances from five injected providers, reading every provider again
 * on each build. b and newInstance both return a brand new presenter, and create wraps the
 * providers in a factory typed as b_2 of DirectVideoPresenter.
 */
package com.zaltevia.billing;

import b.a.b_2;

import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;

import javax.inject.Provider;

public final class DirectVideoPresenterFactory implements b_2 {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<RealmManager> realmProvider;

  private final Provider<ApiService> userRepositoryProvider;

  private final Provider<SessionManager> socketClientProvider;

  @Override
  public Object b() {
    return newInstance();
  }

  public DirectVideoPresenterFactory(
      Provider<EventBus> eventBusProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<RealmManager> realmProvider,
      Provider<ApiService> userRepositoryProvider,
      Provider<SessionManager> socketClientProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, when newInstance calls get on it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert socketClientProvider != null;
    this.socketClientProvider = socketClientProvider;
  }

  /**
   * Every call constructs a new presenter, whose constructor registers another history store on
   * the EventBus. Values go in the constructor's parameter order, so ApiService comes from
   * userRepositoryProvider and SessionManager from socketClientProvider.
   */
  public DirectVideoPresenter newInstance() {
    return new DirectVideoPresenter(
        eventBusProvider.get(),
        schedulersProvider.get(),
        realmProvider.get(),
        userRepositoryProvider.get(),
        socketClientProvider.get());
  }

  public static b_2<DirectVideoPresenter> create(
      Provider<EventBus> eventBusProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<RealmManager> realmProvider,
      Provider<ApiService> userRepositoryProvider,
      Provider<SessionManager> socketClientProvider) {
    return new DirectVideoPresenterFactory(
        eventBusProvider,
        schedulersProvider,
        realmProvider,
        userRepositoryProvider,
        socketClientProvider);
  }
}
