/*
 * Dagger factory for ApiUrlInterceptor: it keeps only the provider and asks it for an
 * AnalyticsTracker on every get(), so each call builds a new interceptor and nothing is cached
 * here.
 */
package com.zaltevia.core.network;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.b.network.ApiUrlInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiUrlInterceptor_Factory implements Factory<ApiUrlInterceptor> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public ApiUrlInterceptor_Factory(Provider<AnalyticsTracker> analyticsProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ApiUrlInterceptor get() {
    return new ApiUrlInterceptor(analyticsProvider.get());
  }

  public static Factory<ApiUrlInterceptor> create(Provider<AnalyticsTracker> analyticsProvider) {
    return new ApiUrlInterceptor_Factory(analyticsProvider);
  }
}
