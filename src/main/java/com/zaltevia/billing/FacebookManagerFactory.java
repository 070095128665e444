package com.zaltevia.billing;

import b.a.b_2;

import com.belvorix.android.facebook.Facebook;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;

import javax.a.a_2;

/**
 * Every newInstance call builds a new FacebookManager with its own loaderState and callback
 * manager. Callers that need shared login state must share one instance.
 */
public final class FacebookManagerFactory implements b_2 {
  private final javax.a.a_2<Facebook> facebookProvider;

  private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

  private final javax.a.a_2<SchedulerProvider> schedulersProvider;

  private final javax.a.a_2<ApiService> userRepositoryProvider;

  private final javax.a.a_2<Preferences> authRepositoryProvider;

  private final javax.a.a_2<SessionManager> socketClientProvider;

  private final javax.a.a_2<EventBus> eventBusProvider;

  private final javax.a.a_2<AppPreferences> signupNavigatorProvider;

  @Override
  public Object b() {
    return newInstance();
  }

  public FacebookManagerFactory(
      a_2<Facebook> facebookProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ApiService> userRepositoryProvider,
      a_2<Preferences> authRepositoryProvider,
      a_2<SessionManager> socketClientProvider,
      a_2<EventBus> eventBusProvider,
      a_2<AppPreferences> signupNavigatorProvider) {
    // The asserts run only with assertions enabled. Without them a null provider is stored and
    // throws NullPointerException in newInstance.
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
   * Arguments follow the constructor order. Every parameter has a distinct type, so swapping two
   * of them fails to compile.
   */
  public FacebookManager newInstance() {
    return new FacebookManager(
        facebookProvider.b(),
        analyticsProvider.b(),
        schedulersProvider.b(),
        userRepositoryProvider.b(),
        authRepositoryProvider.b(),
        socketClientProvider.b(),
        eventBusProvider.b(),
        signupNavigatorProvider.b());
  }

  /**
   * Static form of the constructor, returning the factory typed as b_2<FacebookManager>.
   */
  public static b_2<FacebookManager> create(
      a_2<Facebook> facebookProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<SchedulerProvider> schedulersProvider,
      a_2<ApiService> userRepositoryProvider,
      a_2<Preferences> authRepositoryProvider,
      a_2<SessionManager> socketClientProvider,
      a_2<EventBus> eventBusProvider,
      a_2<AppPreferences> signupNavigatorProvider) {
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
