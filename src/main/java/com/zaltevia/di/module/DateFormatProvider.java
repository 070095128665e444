/*
 * Dependency-free singleton Dagger factory for DateFormat. Each get() returns a new
 * SimpleDateFormat from NetworkModule.provideDateFormat, so callers that mutate it, as
 * DateTypeAdapter does by setting UTC, do not affect each other.
 */
package com.zaltevia.di.module;

import java.text.DateFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateFormatProvider implements Factory<DateFormat> {
  private static final DateFormatProvider INSTANCE = new DateFormatProvider();

  @Override
  public DateFormat get() {
    return provideDateFormat();
  }

  public DateFormat provideDateFormat() {  
    return Preconditions.checkNotNull(NetworkModule.provideDateFormat(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create() {
    return INSTANCE;
  }
}
