/*
 * Dagger factory for AnalyticsService. It resolves five dependencies (Retrofit, logger adapter,
 * screen queue, MetaProvider and Application) and hands them to the static
 * NetworkModule.provideAnalyticsEvent, so no module instance is stored. Each get() calls every
 * provider again, so whether those objects are shared depends on the providers given to create.
 */
package com.zaltevia.di.module;

import android.app.Application;

import com.belvorix.android.analytics.AnalyticsService;
import com.belvorix.android.analytics.MetaProvider;
import com.zaltevia.app.analytics.LoggerAdapter;
import com.zaltevia.app.analytics.ScreenQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AnalyticsEventProvider
    implements Factory<AnalyticsService> {
  
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LoggerAdapter> loggerAdapterProvider;

  private final Provider<ScreenQueue> screenQueueProvider;

  /**
   * The static builder receives this as a MetaProvider, not as a SessionInfoProvider, and passes
   * it to AnalyticsService unchanged.
   */
  private final Provider<MetaProvider> metaProvider;

  private final Provider<Application> applicationProvider;

  public AnalyticsEventProvider(Provider<Retrofit> retrofitProvider,
      Provider<LoggerAdapter> loggerAdapterProvider,
      Provider<ScreenQueue> screenQueueProvider, Provider<MetaProvider> metaProvider,
      Provider<Application> applicationProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerAdapterProvider != null;
    this.loggerAdapterProvider = loggerAdapterProvider;
    assert screenQueueProvider != null;
    this.screenQueueProvider = screenQueueProvider;
    assert metaProvider != null;
    this.metaProvider = metaProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsService get() {
    return provideAnalyticsEvent();
  }

  public AnalyticsService provideAnalyticsEvent() {
    // Providers are resolved in argument order, so an exception from an earlier one stops the
    // later ones from being asked. A null service raises NullPointerException with the shown
    // message.
    return Preconditions.checkNotNull(
        NetworkModule.provideAnalyticsEvent(
            retrofitProvider.get(), loggerAdapterProvider.get(), screenQueueProvider.get(), metaProvider.get(), applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsService> create(
      Provider<Retrofit> retrofitProvider, Provider<LoggerAdapter> loggerAdapterProvider,
      Provider<ScreenQueue> screenQueueProvider,
      Provider<MetaProvider> metaProvider,
      Provider<Application> applicationProvider) {
    return new AnalyticsEventProvider(
        retrofitProvider, loggerAdapterProvider, screenQueueProvider, metaProvider, applicationProvider);
  }
}
