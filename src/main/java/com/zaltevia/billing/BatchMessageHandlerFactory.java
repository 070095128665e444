/*
 * Supplies BatchMessageHandler instances from three javax.inject providers. The constructor keeps
 * the providers, and each b() builds a new handler from fresh provider values, wrapping the Gson
 * in a new com.google.b.f_2.
 */
package com.zaltevia.billing;

import com.zaltevia.core.socket.EventBus;
import com.zaltevia.b.network.Preferences;

import b.a.b_2;
import javax.inject.Provider;

public final class BatchMessageHandlerFactory implements b_2<BatchMessageHandler> {
  private final Provider<EventBus> connectionProvider;

  private final Provider<Preferences> settingsStoreProvider;

  private final Provider<com.google.gson.Gson> jsonParserProvider;

  public BatchMessageHandlerFactory(
      Provider<EventBus> connectionProvider,
      Provider<Preferences> settingsStoreProvider,
      Provider<com.google.gson.Gson> jsonParserProvider) {
    // These null checks run only when Java assertions are enabled.
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert jsonParserProvider != null;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public BatchMessageHandler b() {
    // Each new handler starts with an empty converter map, so converters registered on one
    // instance are not seen by another.
    return new BatchMessageHandler(
        connectionProvider.get(), settingsStoreProvider.get(), new com.google.b.f_2(jsonParserProvider.get()));
  }

  public static b_2<BatchMessageHandler> create(
      Provider<EventBus> connectionProvider,
      Provider<Preferences> settingsStoreProvider,
      Provider<com.google.gson.Gson> jsonParserProvider) {
    return new BatchMessageHandlerFactory(
        connectionProvider, settingsStoreProvider, jsonParserProvider);
  }
}
