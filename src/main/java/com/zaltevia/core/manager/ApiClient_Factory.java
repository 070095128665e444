/*
 * Supplies a new ApiClient on every get, passing the Application its provider returns at that
 * moment; no client is cached here, so sharing one depends on how the factory is scoped.
 */
package com.zaltevia.core.manager;

import android.app.Application;
import com.zaltevia.billing.ApiClient;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiClient_Factory implements Factory<ApiClient> {
  private final Provider<Application> applicationProvider;

  public ApiClient_Factory(Provider<Application> applicationProvider) {
    // Runs only with assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApiClient get() {
    return new ApiClient(applicationProvider.get());
  }

  public static Factory<ApiClient> create(Provider<Application> applicationProvider) {
    return new ApiClient_Factory(applicationProvider);
  }
}
