/*
 * Builds a SocketClient for dependency injection from seven providers held in final fields. Each
 * get() goes through createProfileData, which resolves six of the providers at that moment and
 * passes the Request provider itself. Every call therefore returns a new client built from
 * whatever the providers return then. newFactory is a static route to the same constructor.
 */
package com.zaltevia.b.network;

import com.google.gson.Gson;
import com.zaltevia.billing.ApiClient;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.Item;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.Request;
import okhttp3.OkHttpClient;

public final class ProfileDataFactory implements Factory {
  private final Provider<Preferences> repositoryProvider;
  private final Provider<Item> configProvider;
  private final Provider<OkHttpClient> apiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Request> requestBody;
  private final Provider<ApiClient> apiServiceProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  
  /**
   * Each provider is checked with an assert before it is stored. Asserts run only when enabled in
   * the JVM, so a null argument is otherwise stored and surfaces only when that provider is used.
   */
  public ProfileDataFactory(Provider<Preferences> repositoryProvider, Provider<Item> configProvider, Provider<OkHttpClient> apiProvider, Provider<Gson> gsonProvider, Provider<Request> requestBody, Provider<ApiClient> apiServiceProvider, Provider<SchedulerProvider> schedulersProvider) {
  assert repositoryProvider != null;
  this.repositoryProvider = repositoryProvider;
  assert configProvider != null;
  this.configProvider = configProvider;
  assert apiProvider != null;
  this.apiProvider = apiProvider;
  assert gsonProvider != null;
  this.gsonProvider = gsonProvider;
  assert requestBody != null;
  this.requestBody = requestBody;
  assert apiServiceProvider != null;
  this.apiServiceProvider = apiServiceProvider;
  assert schedulersProvider != null;
  this.schedulersProvider = schedulersProvider;
  }
  
  /**
   * The raw Factory type makes get() return Object. Callers that want the SocketClient type can
   * call createProfileData directly.
   */
  @Override
  public final Object get() {
    return createProfileData();
  }
  
  public SocketClient createProfileData() {
    // The request provider is handed over as-is, not resolved here.
    return new SocketClient(repositoryProvider.get(), configProvider.get(), apiProvider.get(), gsonProvider.get(), requestBody, apiServiceProvider.get(), schedulersProvider.get());
  }
  
  /**
   * Returns the same object the constructor builds, typed as Factory<SocketClient> so callers get
   * a typed view of the raw factory.
   */
  public static Factory<SocketClient> newFactory(Provider<Preferences> repositoryProvider, Provider<Item> configProvider, Provider<OkHttpClient> apiProvider, Provider<Gson> gsonProvider, Provider<Request> requestBody, Provider<ApiClient> apiServiceProvider, Provider<SchedulerProvider> schedulersProvider) {
    return new ProfileDataFactory(repositoryProvider, configProvider, apiProvider, gsonProvider, requestBody, apiServiceProvider, schedulersProvider);
  }
}
