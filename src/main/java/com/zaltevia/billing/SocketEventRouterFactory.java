/*
 * Supplies SocketEventRouter instances from javax.inject providers for the EventBus,
 * VideoChatManager and SchedulerProvider. Each b() call builds a new router, and that router still
 * needs its own start() call before it receives or exposes messages.
 */
package com.zaltevia.billing;

import com.zaltevia.core.socket.EventBus;
import com.zaltevia.di.module.SchedulerProvider;

import b.a.b_2;
import javax.inject.Provider;

public final class SocketEventRouterFactory implements b_2<SocketEventRouter> {
  private final Provider<EventBus> connectionProvider;

  private final Provider<VideoChatManager> handlerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public SocketEventRouterFactory(
      Provider<EventBus> connectionProvider,
      Provider<VideoChatManager> handlerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // These null checks run only when Java assertions are enabled.
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SocketEventRouter b() {
    // Provider values are fetched again on each b() call, in constructor order.
    return new SocketEventRouter(
        connectionProvider.get(), handlerProvider.get(), schedulersProvider.get());
  }

  public static b_2<SocketEventRouter> create(
      Provider<EventBus> connectionProvider,
      Provider<VideoChatManager> handlerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new SocketEventRouterFactory(connectionProvider, handlerProvider, schedulersProvider);
  }
}
