/*
 * Builds ChatListPresenter instances on demand. The constructor stores a MembersInjector plus one
 * provider per presenter dependency. Each b() call goes through provideChatListPresenter, which
 * calls get() on all nine providers and passes the results to the presenter constructor. It then
 * hands presenterProvider and the new presenter to b.a.c_2.a and returns what that call gives
 * back. create() is a static route to the constructor, typed as b.a.b_2<ChatListPresenter>.
 */
package com.zaltevia.presenter;

import android.app.Application;

import com.zaltevia.billing.SessionManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class ChatListPresenterFactory implements b.a.b_2 {
  /**
   * A MembersInjector despite its Provider-style name; it is never asked for get() and only
   * travels with each new presenter into b.a.c_2.a.
   */
  private final MembersInjector<ChatListPresenter> presenterProvider;

  private final Provider<com.zaltevia.billing.RealmManager> settingsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.zaltevia.core.socket.EventBus> clientProvider;

  private final Provider<com.zaltevia.di.module.SchedulerProvider> schedulerProvider;

  private final Provider<com.zaltevia.billing.UserListManager> chatRepositoryProvider;

  private final Provider<com.zaltevia.billing.AppPreferences> billingProvider;

  private final Provider<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider;

  private final Provider<com.zaltevia.billing.InterstitialAdManager> profileRepositoryProvider;

  private final Provider<SessionManager> userRepositoryProvider;

  @Override
  public Object b() {
    return provideChatListPresenter();
  }

  public ChatListPresenterFactory(
      MembersInjector<ChatListPresenter> presenterProvider,
      Provider<com.zaltevia.billing.RealmManager> settingsProvider,
      Provider<Application> applicationProvider,
      Provider<com.zaltevia.core.socket.EventBus> clientProvider,
      Provider<com.zaltevia.di.module.SchedulerProvider> schedulerProvider,
      Provider<com.zaltevia.billing.UserListManager> chatRepositoryProvider,
      Provider<com.zaltevia.billing.AppPreferences> billingProvider,
      Provider<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider,
      Provider<com.zaltevia.billing.InterstitialAdManager> profileRepositoryProvider,
      Provider<SessionManager> userRepositoryProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails at its first get() call.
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
    // profileRepositoryProvider is InterstitialAdManager. Each get() is called once per call.
    return b.a.c_2.a(
        presenterProvider,
        new ChatListPresenter(
            settingsProvider.get(),
            applicationProvider.get(),
            clientProvider.get(),
            schedulerProvider.get(),
            chatRepositoryProvider.get(),
            billingProvider.get(),
            analyticsProvider.get(),
            profileRepositoryProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Parameter names differ from the fields they fill: debugRepositoryProvider becomes
   * chatRepositoryProvider and matchRepositoryProvider becomes profileRepositoryProvider. Only
   * position matters, so this order must stay in step with the constructor's parameter list.
   */
  public static b.a.b_2<ChatListPresenter> create(
      MembersInjector<ChatListPresenter> presenterProvider,
      Provider<com.zaltevia.billing.RealmManager> settingsProvider,
      Provider<Application> applicationProvider,
      Provider<com.zaltevia.core.socket.EventBus> clientProvider,
      Provider<com.zaltevia.di.module.SchedulerProvider> schedulerProvider,
      Provider<com.zaltevia.billing.UserListManager> debugRepositoryProvider,
      Provider<com.zaltevia.billing.AppPreferences> billingProvider,
      Provider<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider,
      Provider<com.zaltevia.billing.InterstitialAdManager> matchRepositoryProvider,
      Provider<SessionManager> userRepositoryProvider) {
    // Arguments are passed straight through in declaration order; no provider is called here, so
    // nothing is built until b() or provideChatListPresenter runs.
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
