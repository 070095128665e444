/*
 * Dagger factory handing out the Application stored in AppModule. It returns that same instance on
 * every get(), so all consumers share one object, and a null stored application fails here with
 * NullPointerException.
 */
package com.zaltevia.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Factory<Application> {
  
  private final AppModule module;

  public ApplicationProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    return Preconditions.checkNotNull(module.getApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new ApplicationProvider(module);
  }
}
