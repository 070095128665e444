/*
 * Dagger factory for ProfilePresenter. It holds one provider per constructor argument plus a
 * members injector; get delegates to newInstance, which resolves every provider, builds the
 * presenter and then member-injects it. create is the static entry point with the same parameters
 * as the constructor.
 */
package com.zaltevia.chat;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.billing.SocketEventRouter;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements
    Factory {
  private final MembersInjector<ProfilePresenter> membersInjector;

  private final Provider<RealmManager> sessionProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SocketEventRouter> socketProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SessionManager> userRepositoryProvider;

  /**
   * Supplies the ChatSyncService that ProfilePresenter keeps as messageRepository.
   */
  private final Provider<ChatSyncService> chatRepositoryProvider;

  /**
   * Supplies the AppPreferences that ProfilePresenter reads in isStartChatEnabled.
   */
  private final Provider<AppPreferences> featureFlagsProvider;

  /**
   * Each call builds a new presenter; no instance is reused.
   */
  @Override
  public Object get() {
    return newInstance();

  }

  public ProfilePresenterFactory(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<RealmManager> sessionProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SocketEventRouter> socketProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SessionManager> userRepositoryProvider,
      Provider<ChatSyncService> chatRepositoryProvider,
      Provider<AppPreferences> featureFlagsProvider) {
    // All nine checks run only when assertions are enabled; otherwise null providers are stored as
    // given and first touched in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert socketProvider != null;
    this.socketProvider = socketProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public ProfilePresenter newInstance() {
    // Each of the eight providers is asked once per call, in the order the ProfilePresenter
    // constructor takes its arguments; swapping two arguments of the same type here would still
    // compile.
    return MembersInjectors.injectMembers(membersInjector,
        new ProfilePresenter(
            sessionProvider.get(), apiServiceProvider.get(), schedulerProvider.get(),
            socketProvider.get(), analyticsProvider.get(), userRepositoryProvider.get(),
            chatRepositoryProvider.get(), featureFlagsProvider.get()));
  }

  /**
   * Same parameters and order as the constructor, which it calls directly.
   */
  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<RealmManager> sessionProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SocketEventRouter> socketProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SessionManager> userRepositoryProvider,
      Provider<ChatSyncService> chatRepositoryProvider,
      Provider<AppPreferences> featureFlagsProvider) {
    return new ProfilePresenterFactory(
        membersInjector, sessionProvider, apiServiceProvider, schedulerProvider, socketProvider,
        analyticsProvider, userRepositoryProvider, chatRepositoryProvider, featureFlagsProvider);
  }
}
