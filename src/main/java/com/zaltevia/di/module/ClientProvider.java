/*
 * Dagger factory that delegates to AppModule.provideClient. That method constructs a new
 * WebRtcCallConnection on each call, so every get() yields a distinct connection object,
 * null-checked before return.
 */
package com.zaltevia.di.module;

import com.belvorix.webrtc.CallConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProvider implements Factory<CallConnection> {
  
  private final AppModule module;

  public ClientProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CallConnection get() {
    return provideClient();
  }

  public CallConnection provideClient() {
    return Preconditions.checkNotNull(module.provideClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallConnection> create(AppModule module) {
    return new ClientProvider(module);
  }
}
