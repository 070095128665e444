/*
 * Dagger factory that wraps the injected Gson in a DataConverterFactory through
 * NetworkModule.provideDataConverterFactory. Both Retrofit builders in NetworkModule register this
 * type as their converter factory, so JSON bodies follow the Gson naming policy and date adapter.
 */
package com.zaltevia.di.module;

import com.google.gson.Gson;
import com.zaltevia.b.network.DataConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JsonConverterProvider implements Factory<DataConverterFactory> {
  
  private final Provider<Gson> gsonProvider;

  public JsonConverterProvider(Provider<Gson> gsonProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataConverterFactory get() {
    return provideJsonConverter();
  }

  public DataConverterFactory provideJsonConverter() {  
    return Preconditions.checkNotNull(NetworkModule.provideDataConverterFactory(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataConverterFactory> create(Provider<Gson> gsonProvider) {
    return new JsonConverterProvider(gsonProvider);
  }
}
