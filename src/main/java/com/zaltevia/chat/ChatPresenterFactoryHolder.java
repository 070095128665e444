/*
 * Builds ChatPresenter instances for Dagger: get() calls get() on each of the eight providers,
 * passes the results in ChatPresenter's constructor order and runs membersInjector on the new
 * presenter before returning it. Since ChatPresenter's constructor reads the announcement from
 * AppPreferences and the profile from SessionManager, both must be ready whenever get() is called.
 * create only forwards to the constructor.
 */
package com.zaltevia.chat;

import android.app.Application;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Each get() makes a new ChatPresenter, with its own realm field and listeners.
 */
public final class ChatPresenterFactoryHolder implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> membersInjector;

  private final Provider<ChatSyncService> chatSyncServiceProvider;

  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ChatPresenterFactoryHolder(
      MembersInjector<ChatPresenter> membersInjector,
      Provider<ChatSyncService> chatSyncServiceProvider,
      Provider<RealmManager> realmManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // These asserts only check when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert chatSyncServiceProvider != null;
    this.chatSyncServiceProvider = chatSyncServiceProvider;
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ChatPresenter get() {
    // Positional arguments: chatSyncService, realmManager, schedulers, application, apiService,
    // sessionManager, analytics, appPreferences, matching the ChatPresenter constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChatPresenter(
            chatSyncServiceProvider.get(),
            realmManagerProvider.get(),
            schedulerProvider.get(),
            applicationProvider.get(),
            apiServiceProvider.get(),
            sessionManagerProvider.get(),
            analyticsProvider.get(),
            appPreferencesProvider.get()));
  }

  /**
   * Forwards unchanged to the constructor; each call yields a separate factory.
   */
  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> membersInjector,
      Provider<ChatSyncService> chatSyncServiceProvider,
      Provider<RealmManager> realmManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Application> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ChatPresenterFactoryHolder(
        membersInjector,
        chatSyncServiceProvider,
        realmManagerProvider,
        schedulerProvider,
        applicationProvider,
        apiServiceProvider,
        sessionManagerProvider,
        analyticsProvider,
        appPreferencesProvider);
  }
}
