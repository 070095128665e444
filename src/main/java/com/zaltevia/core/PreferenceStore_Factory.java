/*
 * Builds a new PreferenceStore on each get, asking the SharedPreferences provider again every
 * time; nothing is cached here, so whether stores share preferences depends on that provider.
 */
package com.zaltevia.core;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceStore_Factory implements Factory<PreferenceStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceStore_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    // This assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // on the first get.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceStore get() {
    return new PreferenceStore(sharedPreferencesProvider.get());
  }

  public static Factory<PreferenceStore> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceStore_Factory(sharedPreferencesProvider);
  }
}
