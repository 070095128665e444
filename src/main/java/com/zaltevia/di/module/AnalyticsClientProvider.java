/*
 * Dagger factory that supplies a MetaProvider by passing the current SessionInfoProvider to the
 * held NetworkModule instance. The module is stored directly. The session provider is resolved
 * lazily on each get().
 */
package com.zaltevia.di.module;

import com.belvorix.android.analytics.MetaProvider;
import com.zaltevia.app.analytics.SessionInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsClientProvider implements Factory<MetaProvider> {
  
  private final NetworkModule networkModule;

  private final Provider<SessionInfoProvider> sessionInfoProvider;

  public AnalyticsClientProvider(
      NetworkModule networkModule,
      Provider<SessionInfoProvider> sessionInfoProvider) {
    // Asserts only run when the JVM has assertions enabled. Otherwise a null is stored here and
    // fails as a NullPointerException on the first get().
    assert networkModule != null;
    this.networkModule = networkModule;
    assert sessionInfoProvider != null;
    this.sessionInfoProvider = sessionInfoProvider;
  }

  @Override
  public MetaProvider get() {
    return provideAnalyticsClient();
  }

  public MetaProvider provideAnalyticsClient() {
    // A null returned by the module raises NullPointerException with this message, instead of
    // reaching consumers.
    return Preconditions.checkNotNull(networkModule.provideMetaProvider(sessionInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MetaProvider> create(
      NetworkModule networkModule,
      Provider<SessionInfoProvider> sessionInfoProvider) {
    return new AnalyticsClientProvider(networkModule, sessionInfoProvider);
  }
}
