/*
 * Dagger factory producing the ErrorHandlingCallAdapterFactory by combining the h value with the
 * Gson instance through NetworkModule.provideCallAdapterFactory. This is the type that
 * NetworkModule.provideRetrofitClient registers as its call adapter factory, so errors decoded
 * there use this Gson's naming policy and date adapter.
 */
package com.zaltevia.di.module;

import com.google.gson.Gson;
import com.zaltevia.b.network.ErrorHandlingCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import f.a.a.h;
import javax.inject.Provider;

public final class ConverterProvider implements Factory<ErrorHandlingCallAdapterFactory> {
  
  private final Provider<h> rxCallAdapterProvider;

  private final Provider<Gson> gsonProvider;

  public ConverterProvider(Provider<h> rxCallAdapterProvider,
      Provider<Gson> gsonProvider) {
    assert rxCallAdapterProvider != null;
    this.rxCallAdapterProvider = rxCallAdapterProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ErrorHandlingCallAdapterFactory get() {
    return provideConverterHolder();
  }

  public ErrorHandlingCallAdapterFactory provideConverterHolder() {
    // The h provider is read before the Gson provider, matching the constructor's argument order.
    // A new factory is built on each call.
    return Preconditions.checkNotNull(
        NetworkModule.provideCallAdapterFactory(rxCallAdapterProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandlingCallAdapterFactory> create(
      Provider<h> rxCallAdapterProvider,
      Provider<Gson> gsonProvider) {
    return new ConverterProvider(rxCallAdapterProvider, gsonProvider);
  }
}
