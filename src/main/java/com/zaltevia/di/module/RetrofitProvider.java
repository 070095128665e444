/*
 * Dagger factory for the plain Retrofit variant. It passes the OkHttpClient, the h value, the
 * config and the data converter factory to NetworkModule.provideRetrofit. Unlike
 * RetrofitClientProvider, it uses the client as given, adds no ApiUrlInterceptor, and registers h
 * directly in place of the error-handling factory.
 */
package com.zaltevia.di.module;

import com.zaltevia.core.Item;
import com.zaltevia.b.network.DataConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import f.a.a.h;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
  
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<h> rxCallAdapterProvider;

  private final Provider<Item> configProvider;

  private final Provider<DataConverterFactory> dataConverterFactoryProvider;

  public RetrofitProvider(Provider<OkHttpClient> okHttpClientProvider,
      Provider<h> rxCallAdapterProvider,
      Provider<Item> configProvider,
      Provider<DataConverterFactory> dataConverterFactoryProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert rxCallAdapterProvider != null;
    this.rxCallAdapterProvider = rxCallAdapterProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert dataConverterFactoryProvider != null;
    this.dataConverterFactoryProvider = dataConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {  
    // Each get() builds a new Retrofit on config.subtitle as it stands at that call. Given the
    // same config, this variant and RetrofitClientProvider's point at the same base URL.
    return Preconditions.checkNotNull(
        NetworkModule.provideRetrofit(
            okHttpClientProvider.get(), rxCallAdapterProvider.get(), configProvider.get(), dataConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<h> rxCallAdapterProvider, Provider<Item> configProvider,
      Provider<DataConverterFactory> dataConverterFactoryProvider) {
    return new RetrofitProvider(
        okHttpClientProvider, rxCallAdapterProvider, configProvider, dataConverterFactoryProvider);
  }
}
