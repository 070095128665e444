package com.zaltevia.presenter;

import android.app.Application;

import com.zaltevia.billing.SessionManager;

public final class ChatListPresenterFactory implements b.a.b_2 {
  private final b.a_2<ChatListPresenter> presenterProvider;

  private final javax.a.a_2<com.zaltevia.billing.RealmManager> settingsProvider;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<com.zaltevia.core.socket.EventBus> clientProvider;

  private final javax.a.a_2<com.zaltevia.di.module.SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<com.zaltevia.billing.UserListManager> chatRepositoryProvider;

  private final javax.a.a_2<com.zaltevia.billing.AppPreferences> billingProvider;

  private final javax.a.a_2<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider;

  private final javax.a.a_2<com.zaltevia.billing.InterstitialAdManager> profileRepositoryProvider;

  private final javax.a.a_2<SessionManager> userRepositoryProvider;

  @Override
  public Object b() {
    return provideChatListPresenter();
  }

  public ChatListPresenterFactory(
      b.a_2<ChatListPresenter> presenterProvider,
      javax.a.a_2<com.zaltevia.billing.RealmManager> settingsProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.zaltevia.core.socket.EventBus> clientProvider,
      javax.a.a_2<com.zaltevia.di.module.SchedulerProvider> schedulerProvider,
      javax.a.a_2<com.zaltevia.billing.UserListManager> chatRepositoryProvider,
      javax.a.a_2<com.zaltevia.billing.AppPreferences> billingProvider,
      javax.a.a_2<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider,
      javax.a.a_2<com.zaltevia.billing.InterstitialAdManager> profileRepositoryProvider,
      javax.a.a_2<SessionManager> userRepositoryProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails at its first b() call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public ChatListPresenter provideChatListPresenter() {
    // Arguments are positional and must follow the ChatListPresenter constructor's order. Field
    // names do not match their types: settingsProvider is RealmManager, clientProvider is
    // EventBus, chatRepositoryProvider is UserListManager, billingProvider is AppPreferences,
    // profileRepositoryProvider is InterstitialAdManager. Each b() is called once per call.
    return b.a.c_2.a(
        presenterProvider,
        new ChatListPresenter(
            settingsProvider.b(),
            applicationProvider.b(),
            clientProvider.b(),
            schedulerProvider.b(),
            chatRepositoryProvider.b(),
            billingProvider.b(),
            analyticsProvider.b(),
            profileRepositoryProvider.b(),
            userRepositoryProvider.b()));
  }

  /**
   * Two parameters are named differently from the fields (debugRepositoryProvider,
   * matchRepositoryProvider). Their positions are what count: they fill chatRepositoryProvider and
   * profileRepositoryProvider.
   */
  public static b.a.b_2<ChatListPresenter> create(
      b.a_2<ChatListPresenter> presenterProvider,
      javax.a.a_2<com.zaltevia.billing.RealmManager> settingsProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<com.zaltevia.core.socket.EventBus> clientProvider,
      javax.a.a_2<com.zaltevia.di.module.SchedulerProvider> schedulerProvider,
      javax.a.a_2<com.zaltevia.billing.UserListManager> debugRepositoryProvider,
      javax.a.a_2<com.zaltevia.billing.AppPreferences> billingProvider,
      javax.a.a_2<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider,
      javax.a.a_2<com.zaltevia.billing.InterstitialAdManager> matchRepositoryProvider,
      javax.a.a_2<SessionManager> userRepositoryProvider) {
    return new ChatListPresenterFactory(
        presenterProvider,
        settingsProvider,
        applicationProvider,
        clientProvider,
        schedulerProvider,
        debugRepositoryProvider,
        billingProvider,
        analyticsProvider,
        matchRepositoryProvider,
        userRepositoryProvider);
  }
}
