/*
 * Dagger factory that builds Gson from the injected DateTypeAdapter through
 * NetworkModule.provideGson. The result uses snake_case field names and the adapter's UTC date
 * handling.
 */
package com.zaltevia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonProvider implements Factory<Gson> {
  
  private final Provider<DateTypeAdapter> dateTypeAdapterProvider;

  public GsonProvider(Provider<DateTypeAdapter> dateTypeAdapterProvider) {
    assert dateTypeAdapterProvider != null;
    this.dateTypeAdapterProvider = dateTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    return provideGsonInstance();
  }

  public Gson provideGsonInstance() {
    // A new Gson is built on each get(), and each one registers whatever adapter the provider
    // returns at that moment.
    return Preconditions.checkNotNull(NetworkModule.provideGson(dateTypeAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(
      Provider<DateTypeAdapter> dateTypeAdapterProvider) {
    return new GsonProvider(dateTypeAdapterProvider);
  }
}
