/*
 * Builds AppPreferences from six javax.inject providers. The constructor keeps the providers, and
 * each b() call pulls a value from every provider and constructs a new AppPreferences, so nothing
 * is cached here. create is a static shortcut to the constructor.
 */
package com.zaltevia.billing;

import android.content.SharedPreferences;

import b.a.b_2;
import javax.inject.Provider;

import com.zaltevia.core.Item;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.Preferences;

public final class AppPreferencesFactory implements b_2<AppPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ApiService> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<com.google.gson.Gson> jsonParserProvider;

  private final Provider<Item> configProvider;

  private final Provider<Preferences> settingsStoreProvider;

  public AppPreferencesFactory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<ApiService> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<com.google.gson.Gson> jsonParserProvider,
      Provider<Item> configProvider,
      Provider<Preferences> settingsStoreProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside b().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert jsonParserProvider != null;
    this.jsonParserProvider = jsonParserProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public AppPreferences b() {
    // Arguments follow the AppPreferences constructor order. The Gson from jsonParserProvider is
    // wrapped in a new com.google.b.f_2 on every call, so two instances never share that wrapper.
    return new AppPreferences(
        preferencesProvider.get(),
        repositoryProvider.get(),
        schedulersProvider.get(),
        new com.google.b.f_2(jsonParserProvider.get()),
        configProvider.get(),
        settingsStoreProvider.get());
  }

  /**
   * Returns the factory typed as the b_2<AppPreferences> interface it implements.
   */
  public static b_2<AppPreferences> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<ApiService> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<com.google.gson.Gson> jsonParserProvider,
      Provider<Item> configProvider,
      Provider<Preferences> settingsStoreProvider) {
    return new AppPreferencesFactory(
        preferencesProvider,
        repositoryProvider,
        schedulersProvider,
        jsonParserProvider,
        configProvider,
        settingsStoreProvider);
  }
}
