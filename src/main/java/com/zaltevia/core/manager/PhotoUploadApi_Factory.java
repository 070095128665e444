/*
 * Builds a new PhotoUploadApi on every get from the Application and SchedulerProvider that its two
 * providers return at that call, passed in that order; nothing is cached between calls, so each
 * get yields a separate instance.
 */
package com.zaltevia.core.manager;

import android.app.Application;
import com.zaltevia.billing.PhotoUploadApi;
import com.zaltevia.di.module.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhotoUploadApi_Factory implements Factory<PhotoUploadApi> {
  private final Provider<Application> applicationProvider;
  private final Provider<SchedulerProvider> schedulersProvider;

  public PhotoUploadApi_Factory(Provider<Application> applicationProvider, Provider<SchedulerProvider> schedulersProvider) {
    // These asserts run only with assertions enabled; without them a null provider is stored and
    // surfaces as a NullPointerException on the first get instead of here.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public PhotoUploadApi get() {
    return new PhotoUploadApi(applicationProvider.get(), schedulersProvider.get());
  }

  public static Factory<PhotoUploadApi> create(Provider<Application> applicationProvider, Provider<SchedulerProvider> schedulersProvider) {
    return new PhotoUploadApi_Factory(applicationProvider, schedulersProvider);
  }
}
