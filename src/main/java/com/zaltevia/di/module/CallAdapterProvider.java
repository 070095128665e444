/*
 * Dependency-free Dagger factory for the h value, kept as one shared INSTANCE. Each get() still
 * calls NetworkModule.provideRxCallAdapter, which returns h.a(), and null-checks the result.
 */
package com.zaltevia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import f.a.a.h;

public final class CallAdapterProvider implements Factory<h> {
  private static final CallAdapterProvider INSTANCE = new CallAdapterProvider();

  @Override
  public h get() {
    return provideCallAdapter();
  }

  public h provideCallAdapter() {
    return Preconditions.checkNotNull(NetworkModule.provideRxCallAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<h> create() {
    return INSTANCE;
  }
}
