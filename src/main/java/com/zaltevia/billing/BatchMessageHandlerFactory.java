package com.zaltevia.billing;

import com.zaltevia.core.socket.EventBus;
import com.zaltevia.b.network.Preferences;

import b.a.b_2;
import javax.a.a_2;

/**
 * Each b() call builds a new BatchMessageHandler, with an empty converter map, from the three
 * providers.
 */
public final class BatchMessageHandlerFactory implements b_2<BatchMessageHandler> {
  private final a_2<EventBus> connectionProvider;

  private final a_2<Preferences> settingsStoreProvider;

  private final a_2<com.google.b.f_2> jsonParserProvider;

  public BatchMessageHandlerFactory(
      a_2<EventBus> connectionProvider,
      a_2<Preferences> settingsStoreProvider,
      a_2<com.google.b.f_2> jsonParserProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails with
    // NullPointerException in b().
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert jsonParserProvider != null;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public BatchMessageHandler b() {
    return new BatchMessageHandler(
        connectionProvider.b(), settingsStoreProvider.b(), jsonParserProvider.b());
  }

  public static b_2<BatchMessageHandler> create(
      a_2<EventBus> connectionProvider,
      a_2<Preferences> settingsStoreProvider,
      a_2<com.google.b.f_2> jsonParserProvider) {
    return new BatchMessageHandlerFactory(
        connectionProvider, settingsStoreProvider, jsonParserProvider);
  }
}
