/*
 * Builds FacebookManager instances from eight injected providers, calling get on each provider for
 * every build. b delegates to newInstance, and create is a static shortcut that returns the
 * factory typed as b_2 of FacebookManager.
 */
package com.zaltevia.billing;

import b.a.b_2;

import com.belvorix.android.facebook.Facebook;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;

import javax.inject.Provider;

public final class FacebookManagerFactory implements b_2 {
  /**
   * Field names follow the manager's parameter names, not the types: userRepositoryProvider yields
   * ApiService, authRepositoryProvider Preferences, socketClientProvider SessionManager and
   * signupNavigatorProvider AppPreferences.
   */
  private final Provider<Facebook> facebookProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ApiService> userRepositoryProvider;

  private final Provider<Preferences> authRepositoryProvider;

  private final Provider<SessionManager> socketClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> signupNavigatorProvider;

  /**
   * Same result as newInstance but typed as Object; newInstance is the typed path.
   */
  @Override
  public Object b() {
    return newInstance();
  }

  public FacebookManagerFactory(
      Provider<Facebook> facebookProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ApiService> userRepositoryProvider,
      Provider<Preferences> authRepositoryProvider,
      Provider<SessionManager> socketClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> signupNavigatorProvider) {
    // These null checks take effect only when the JVM runs with assertions enabled. Otherwise a
    // null provider is kept and fails at newInstance.
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert socketClientProvider != null;
    this.socketClientProvider = socketClientProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert signupNavigatorProvider != null;
    this.signupNavigatorProvider = signupNavigatorProvider;
  }

  /**
   * Every call builds a separate manager with its own loaderState, timers and callbackManager, so
   * one manager's login state is never seen by another. The argument order must match the
   * FacebookManager constructor.
   */
  public FacebookManager newInstance() {
    return new FacebookManager(
        facebookProvider.get(),
        analyticsProvider.get(),
        schedulersProvider.get(),
        userRepositoryProvider.get(),
        authRepositoryProvider.get(),
        socketClientProvider.get(),
        eventBusProvider.get(),
        signupNavigatorProvider.get());
  }

  /**
   * Providers are only stored here and are not read until newInstance or b runs.
   */
  public static b_2<FacebookManager> create(
      Provider<Facebook> facebookProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ApiService> userRepositoryProvider,
      Provider<Preferences> authRepositoryProvider,
      Provider<SessionManager> socketClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> signupNavigatorProvider) {
    return new FacebookManagerFactory(
        facebookProvider,
        analyticsProvider,
        schedulersProvider,
        userRepositoryProvider,
        authRepositoryProvider,
        socketClientProvider,
        eventBusProvider,
        signupNavigatorProvider);
  }
}
