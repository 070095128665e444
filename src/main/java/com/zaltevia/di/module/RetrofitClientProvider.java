/*
 * Dagger factory for the Retrofit variant that uses the error-handling call adapter. It resolves
 * five dependencies and passes them to NetworkModule.provideRetrofitClient. That method copies the
 * OkHttpClient, adds the ApiUrlInterceptor to the copy, and builds Retrofit on config.subtitle
 * with the given call adapter and converter factories.
 */
package com.zaltevia.di.module;

import com.zaltevia.core.Item;
import com.zaltevia.b.network.ApiUrlInterceptor;
import com.zaltevia.b.network.DataConverterFactory;
import com.zaltevia.b.network.ErrorHandlingCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitClientProvider implements Factory<Retrofit> {
  
  /**
   * The client obtained here is never modified. The extra interceptor goes only on the copy
   * derived from it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ErrorHandlingCallAdapterFactory> callAdapterFactoryProvider;

  /**
   * Its subtitle field becomes the base URL, so it must be an absolute URL whose path ends in a
   * slash.
   */
  private final Provider<Item> configProvider;

  private final Provider<ApiUrlInterceptor> apiUrlInterceptorProvider;

  private final Provider<DataConverterFactory> dataConverterFactoryProvider;

  public RetrofitClientProvider(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorHandlingCallAdapterFactory> callAdapterFactoryProvider,
      Provider<Item> configProvider,
      Provider<ApiUrlInterceptor> apiUrlInterceptorProvider,
      Provider<DataConverterFactory> dataConverterFactoryProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert callAdapterFactoryProvider != null;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert apiUrlInterceptorProvider != null;
    this.apiUrlInterceptorProvider = apiUrlInterceptorProvider;
    assert dataConverterFactoryProvider != null;
    this.dataConverterFactoryProvider = dataConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitClient();
  }

  public Retrofit provideRetrofitClient() {
    // Providers are read in parameter order. Every get() builds a new decorated client and a new
    // Retrofit, though each copy shares the source client's connection pool.
    return Preconditions.checkNotNull(
        NetworkModule.provideRetrofitClient(
            okHttpClientProvider.get(),
            callAdapterFactoryProvider.get(),
            configProvider.get(),
            apiUrlInterceptorProvider.get(),
            dataConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorHandlingCallAdapterFactory> callAdapterFactoryProvider,
      Provider<Item> configProvider, Provider<ApiUrlInterceptor> apiUrlInterceptorProvider,
      Provider<DataConverterFactory> dataConverterFactoryProvider) {
    return new RetrofitClientProvider(
        okHttpClientProvider
        , callAdapterFactoryProvider, configProvider, apiUrlInterceptorProvider
        , dataConverterFactoryProvider);
  }
}
