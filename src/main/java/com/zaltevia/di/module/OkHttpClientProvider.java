/*
 * Dagger factory that builds the base OkHttpClient from the logging and header interceptors
 * through NetworkModule.provideOkHttpClient.
 */
package com.zaltevia.di.module;

import com.zaltevia.b.network.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public OkHttpClientProvider(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    assert headerInterceptorProvider != null;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public OkHttpClient provideOkHttpClient() {
    // The logging provider is resolved first, but the client adds the header interceptor first, so
    // at request time headers are attached before logging runs. Each get() builds a separate
    // client with its own connection pool and dispatcher.
    return Preconditions.checkNotNull(
        NetworkModule.provideOkHttpClient(loggingInterceptorProvider.get(), headerInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new OkHttpClientProvider(loggingInterceptorProvider, headerInterceptorProvider);
  }
}
