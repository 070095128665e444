package com.zaltevia.billing;

import android.content.SharedPreferences;

import b.a.b_2;
import javax.a.a_2;

import com.zaltevia.core.Item;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.Preferences;

/**
 * Each b() call builds a new AppPreferences, with its own announcement subject and holder, from
 * the six providers.
 */
public final class AppPreferencesFactory implements b_2<AppPreferences> {
  private final a_2<SharedPreferences> preferencesProvider;

  private final a_2<ApiService> repositoryProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  private final a_2<com.google.b.f_2> jsonParserProvider;

  private final a_2<Item> configProvider;

  private final a_2<Preferences> settingsStoreProvider;

  public AppPreferencesFactory(
      a_2<SharedPreferences> preferencesProvider,
      a_2<ApiService> repositoryProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<com.google.b.f_2> jsonParserProvider,
      a_2<Item> configProvider,
      a_2<Preferences> settingsStoreProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with NullPointerException in b().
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
    // Argument order follows the AppPreferences constructor: shared preferences, api service,
    // schedulers, jsonParser, item config, settings store.
    return new AppPreferences(
        preferencesProvider.b(),
        repositoryProvider.b(),
        schedulersProvider.b(),
        jsonParserProvider.b(),
        configProvider.b(),
        settingsStoreProvider.b());
  }

  public static b_2<AppPreferences> create(
      a_2<SharedPreferences> preferencesProvider,
      a_2<ApiService> repositoryProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<com.google.b.f_2> jsonParserProvider,
      a_2<Item> configProvider,
      a_2<Preferences> settingsStoreProvider) {
    return new AppPreferencesFactory(
        preferencesProvider,
        repositoryProvider,
        schedulersProvider,
        jsonParserProvider,
        configProvider,
        settingsStoreProvider);
  }
}
