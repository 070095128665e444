package com.zaltevia.billing;

import b.a.b_2;

import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;

import javax.a.a_2;

/**
 * Every newInstance call builds a new DirectVideoPresenter, and no instance is kept.
 */
public final class DirectVideoPresenterFactory implements b_2 {
  private final javax.a.a_2<EventBus> eventBusProvider;

  private final javax.a.a_2<SchedulerProvider> schedulersProvider;

  private final javax.a.a_2<RealmManager> realmProvider;

  private final javax.a.a_2<ApiService> userRepositoryProvider;

  private final javax.a.a_2<SessionManager> socketClientProvider;

  @Override
  public Object b() {
    return newInstance();
  }

  public DirectVideoPresenterFactory(
      a_2<EventBus> eventBusProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<RealmManager> realmProvider,
      a_2<ApiService> userRepositoryProvider,
      a_2<SessionManager> socketClientProvider) {
    // The asserts run only with assertions enabled. Without them a null provider is stored and
    // throws NullPointerException in newInstance.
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
   * Each presenter built here registers its own DirectVideoStore on the event bus.
   */
  public DirectVideoPresenter newInstance() {
    return new DirectVideoPresenter(
        eventBusProvider.b(),
        schedulersProvider.b(),
        realmProvider.b(),
        userRepositoryProvider.b(),
        socketClientProvider.b());
  }

  /**
   * Static form of the constructor, typed as b_2<DirectVideoPresenter>.
   */
  public static b_2<DirectVideoPresenter> create(
      a_2<EventBus> eventBusProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<RealmManager> realmProvider,
      a_2<ApiService> userRepositoryProvider,
      a_2<SessionManager> socketClientProvider) {
    return new DirectVideoPresenterFactory(
        eventBusProvider,
        schedulersProvider,
        realmProvider,
        userRepositoryProvider,
        socketClientProvider);
  }
}
