/*
 * Dagger factory that turns the injected Retrofit into an ApiService through
 * NetworkModule.provideApiService, which calls Retrofit.create on the interface.
 */
package com.zaltevia.di.module;

import com.zaltevia.b.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceProvider implements Factory<ApiService> {
  
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceProvider(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiProvider();
  }

  public ApiService provideApiProvider() {  
    // Each get() builds a fresh proxy from whatever Retrofit the provider yields, so the service
    // inherits that Retrofit's base URL, client and converters.
    return Preconditions.checkNotNull(NetworkModule.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(Provider<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(retrofitProvider);
  }
}
