/*
 * Dagger factory that builds a new DateTypeAdapter around the DateFormat from its provider on
 * every get(). It has no null check, so a null format fails inside the adapter constructor with
 * NullPointerException when the time zone is set.
 */
package com.zaltevia.di.module;

import java.text.DateFormat;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DateTypeAdapterProvider implements Factory<DateTypeAdapter> {
  
  private final Provider<DateFormat> dateFormatProvider;

  public DateTypeAdapterProvider(Provider<DateFormat> dateFormatProvider) {
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
  }

  @Override
  public DateTypeAdapter get() {
    return provideDateTypeAdapter();
  }

  public DateTypeAdapter provideDateTypeAdapter() {
    return new DateTypeAdapter(dateFormatProvider.get());
  }

  public static Factory<DateTypeAdapter> create(Provider<DateFormat> dateFormatProvider) {
    return new DateTypeAdapterProvider(dateFormatProvider);
  }
}
