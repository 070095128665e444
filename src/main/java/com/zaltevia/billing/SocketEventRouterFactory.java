package com.zaltevia.billing;

import com.zaltevia.core.socket.EventBus;
import com.zaltevia.di.module.SchedulerProvider;

import b.a.b_2;
import javax.a.a_2;

/**
 * Each b() call builds a new SocketEventRouter, taking EventBus, VideoChatManager and
 * SchedulerProvider from their providers at that moment.
 */
public final class SocketEventRouterFactory implements b_2<SocketEventRouter> {
  private final a_2<EventBus> connectionProvider;

  private final a_2<VideoChatManager> handlerProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  public SocketEventRouterFactory(
      a_2<EventBus> connectionProvider,
      a_2<VideoChatManager> handlerProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with NullPointerException on the first b().
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SocketEventRouter b() {
    return new SocketEventRouter(
        connectionProvider.b(), handlerProvider.b(), schedulersProvider.b());
  }

  public static b_2<SocketEventRouter> create(
      a_2<EventBus> connectionProvider,
      a_2<VideoChatManager> handlerProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    return new SocketEventRouterFactory(connectionProvider, handlerProvider, schedulersProvider);
  }
}
