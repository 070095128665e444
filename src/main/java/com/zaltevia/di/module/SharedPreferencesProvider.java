/*
 * Dagger factory that resolves the Application and asks AppModule for the default
 * SharedPreferences, which are distinct from NetworkModule's "network-pref" file.
 */
package com.zaltevia.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
  
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public SharedPreferencesProvider(AppModule module,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences();
  }

  public SharedPreferences provideSharedPreferences() {
    // The application provider is resolved on every get(), and a null result raises
    // NullPointerException with the shown message.
    return Preconditions.checkNotNull(module.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module,
      Provider<Application> applicationProvider) {
    return new SharedPreferencesProvider(module, applicationProvider);
  }
}
