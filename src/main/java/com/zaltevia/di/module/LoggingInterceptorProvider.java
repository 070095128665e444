/*
 * Dagger factory that produces the HTTP logging interceptor from the config Item.
 */
package com.zaltevia.di.module;

import com.zaltevia.core.Item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider
    implements Factory<HttpLoggingInterceptor> {
  
  private final Provider<Item> configProvider;

  public LoggingInterceptorProvider(Provider<Item> configProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  public HttpLoggingInterceptor provideLoggingInterceptor() {
    // The config is read on every get(), so the level follows config.selected at that moment. True
    // logs full request and response bodies, and false logs nothing.
    return Preconditions.checkNotNull(NetworkModule.provideLoggingInterceptor(configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(Provider<Item> configProvider) {
    return new LoggingInterceptorProvider(configProvider);
  }
}
