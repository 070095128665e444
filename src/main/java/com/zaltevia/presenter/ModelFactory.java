/*
 * Builds ChatHistoryPresenter instances. The constructor keeps a MembersInjector and seven
 * providers, and b() forwards to provideModel. provideModel calls get() on each provider, passes
 * the values to the ChatHistoryPresenter constructor in field order, and hands presenterProvider
 * and the new object to b.a.c_2.a. create() only wraps the constructor, returning it typed as
 * b.a.b_2<ChatHistoryPresenter>.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.presenter.ChatHistoryPresenter;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ModelFactory implements b.a.b_2 {
  /**
   * A MembersInjector despite the Provider suffix; it is never called with get() and only
   * accompanies each new presenter into b.a.c_2.a.
   */
  private final MembersInjector<ChatHistoryPresenter> presenterProvider;

  private final Provider<com.zaltevia.billing.RealmManager> settingsProvider;

  private final Provider<com.zaltevia.b.network.ApiService> profileProvider;

  /**
   * Supplies the whole SchedulerProvider object, not only its rtcScheduler() value; the presenter
   * decides which getter to use.
   */
  private final Provider<com.zaltevia.di.module.SchedulerProvider> rtcSchedulerProvider;

  private final Provider<com.zaltevia.billing.InAppBillingManager> userProvider;

  private final Provider<com.zaltevia.billing.AppPreferences> matchProvider;

  private final Provider<com.zaltevia.billing.ChatSyncService> pushProvider;

  private final Provider<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider;

  @Override
  public Object b() {
    return provideModel();
  }

  public ModelFactory(
      MembersInjector<ChatHistoryPresenter> presenterProvider,
      Provider<com.zaltevia.billing.RealmManager> settingsProvider,
      Provider<com.zaltevia.b.network.ApiService> profileProvider,
      Provider<com.zaltevia.di.module.SchedulerProvider> rtcSchedulerProvider,
      Provider<com.zaltevia.billing.InAppBillingManager> userProvider,
      Provider<com.zaltevia.billing.AppPreferences> matchProvider,
      Provider<com.zaltevia.billing.ChatSyncService> pushProvider,
      Provider<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider) {
    // These asserts only run with assertions enabled; without them a null provider is stored and
    // fails at its first get() call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert rtcSchedulerProvider != null;
    this.rtcSchedulerProvider = rtcSchedulerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert matchProvider != null;
    this.matchProvider = matchProvider;
    assert pushProvider != null;
    this.pushProvider = pushProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public ChatHistoryPresenter provideModel() {
    // The arguments are positional, so their order must match the ChatHistoryPresenter constructor's parameters.
    // Field names do not follow their types (matchProvider holds AppPreferences, pushProvider
    // holds ChatSyncService, userProvider holds InAppBillingManager). Go by the declared type when
    // reordering. Each provider's get() is called once per provideModel call.
    return b.a.c_2.a(
        presenterProvider,
        new ChatHistoryPresenter(
            settingsProvider.get(),
            profileProvider.get(),
            rtcSchedulerProvider.get(),
            userProvider.get(),
            matchProvider.get(),
            pushProvider.get(),
            analyticsProvider.get()));
  }

  /**
   * Parameters are forwarded in the same order as the constructor's, so a change to one signature
   * must be mirrored in the other. No provider is touched until b() or provideModel runs.
   */
  public static b.a.b_2<ChatHistoryPresenter> create(
      MembersInjector<ChatHistoryPresenter> presenterProvider,
      Provider<com.zaltevia.billing.RealmManager> settingsProvider,
      Provider<com.zaltevia.b.network.ApiService> profileProvider,
      Provider<com.zaltevia.di.module.SchedulerProvider> rtcSchedulerProvider,
      Provider<com.zaltevia.billing.InAppBillingManager> userProvider,
      Provider<com.zaltevia.billing.AppPreferences> matchProvider,
      Provider<com.zaltevia.billing.ChatSyncService> pushProvider,
      Provider<com.zaltevia.app.analytics.AnalyticsTracker> analyticsProvider) {
    return new ModelFactory(
        presenterProvider,
        settingsProvider,
        profileProvider,
        rtcSchedulerProvider,
        userProvider,
        matchProvider,
        pushProvider,
        analyticsProvider);
  }
}
