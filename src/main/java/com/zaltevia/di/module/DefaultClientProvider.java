/*
 * Dagger factory that derives an OkHttpClient with no read timeout from another injected
 * OkHttpClient, using NetworkModule.RequestFactory.withNoTimeout.
 */
package com.zaltevia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class DefaultClientProvider implements Factory<OkHttpClient> {
  
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DefaultClientProvider(Provider<OkHttpClient> okHttpClientProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideDefaultClient();
  }

  public OkHttpClient provideDefaultClient() {  
    // The copy keeps the source client's interceptors and other settings and only sets the read
    // timeout to 0, which OkHttp treats as no limit. If the source came from provideOkHttpClient,
    // connect and write stay at 30 seconds.
    return Preconditions.checkNotNull(NetworkModule.RequestFactory.withNoTimeout(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DefaultClientProvider(okHttpClientProvider);
  }
}
