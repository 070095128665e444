/*
 * Dependency-free Dagger factory kept as one static INSTANCE. Each get() returns a new
 * SchedulerProvider from NetworkModule.provideJsonHelper, null-checked before it is handed out.
 */
package com.zaltevia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonHelperProvider implements Factory<SchedulerProvider> {
  private static final JsonHelperProvider INSTANCE = new JsonHelperProvider();

  @Override
  public SchedulerProvider get() {
    return provideJsonHelper();
  }

  public SchedulerProvider provideJsonHelper() {  
    return Preconditions.checkNotNull(NetworkModule.provideJsonHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create() {
    return INSTANCE;
  }
}
