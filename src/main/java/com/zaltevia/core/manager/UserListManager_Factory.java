/*
 * Builds a new UserListManager on each get from five providers, each asked once per get, in the
 * order ApiService, SchedulerProvider, AppPreferences, SharedPreferences, SessionManager, which is
 * also the constructor's parameter order. No instance is kept, so two gets give two managers
 * unless the factory is scoped. create and the constructor take the same five providers in the
 * same order.
 */
package com.zaltevia.core.manager;

import android.content.SharedPreferences;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.di.module.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserListManager_Factory implements Factory<UserListManager> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public UserListManager_Factory(Provider<ApiService> apiServiceProvider, Provider<SchedulerProvider> schedulersProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SessionManager> sessionManagerProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException on the first get.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public UserListManager get() {
    // Java evaluates arguments left to right, so on each get the providers are called in the
    // listed order, and any provider with side effects sees that order.
    return new UserListManager(apiServiceProvider.get(), schedulersProvider.get(), appPreferencesProvider.get(), sharedPreferencesProvider.get(), sessionManagerProvider.get());
  }

  public static Factory<UserListManager> create(Provider<ApiService> apiServiceProvider, Provider<SchedulerProvider> schedulersProvider, Provider<AppPreferences> appPreferencesProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SessionManager> sessionManagerProvider) {
    return new UserListManager_Factory(apiServiceProvider, schedulersProvider, appPreferencesProvider, sharedPreferencesProvider, sessionManagerProvider);
  }
}
