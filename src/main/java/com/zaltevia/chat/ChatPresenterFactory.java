/*
 * Builds VideoChatScene instances for Dagger. Each get() calls get() on each of the thirteen
 * constructor providers, passes the results by position to the VideoChatScene constructor, then
 * runs membersInjector on the new object before returning it. The static create only forwards to
 * the constructor, which stores each argument after an assert that it is non-null.
 */
package com.zaltevia.chat;

import android.app.Application;
import android.content.SharedPreferences;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.AudioRouter;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.InterstitialAdManager;
import com.zaltevia.billing.SocketEventRouter;
import com.zaltevia.billing.VideoChatManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.core.socket.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Despite its name it produces VideoChatScene, not ChatPresenter; ChatPresenterMembersInjector is
 * one MembersInjector of that type.
 */
public final class ChatPresenterFactory implements Factory<VideoChatScene> {
  /**
   * Applied after construction, so fields it sets are not yet set inside the VideoChatScene
   * constructor.
   */
  private final MembersInjector<VideoChatScene> membersInjector;

  private final Provider<VideoChatManager> videoChatManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<InAppBillingManager> inAppBillingManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SocketEventRouter> socketEventRouterProvider;

  private final Provider<AudioRouter> audioRouterProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ChatSyncService> chatSyncServiceProvider;

  private final Provider<InterstitialAdManager> interstitialAdManagerProvider;

  /**
   * Takes the same fourteen arguments, in the same order, as create.
   */
  public ChatPresenterFactory(
      MembersInjector<VideoChatScene> membersInjector,
      Provider<VideoChatManager> videoChatManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Application> applicationProvider,
      Provider<InAppBillingManager> inAppBillingManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SocketEventRouter> socketEventRouterProvider,
      Provider<AudioRouter> audioRouterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ChatSyncService> chatSyncServiceProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider) {
    // Java asserts only run when assertions are enabled; with them off a null provider is stored
    // and fails later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert videoChatManagerProvider != null;
    this.videoChatManagerProvider = videoChatManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert inAppBillingManagerProvider != null;
    this.inAppBillingManagerProvider = inAppBillingManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert socketEventRouterProvider != null;
    this.socketEventRouterProvider = socketEventRouterProvider;
    assert audioRouterProvider != null;
    this.audioRouterProvider = audioRouterProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert chatSyncServiceProvider != null;
    this.chatSyncServiceProvider = chatSyncServiceProvider;
    assert interstitialAdManagerProvider != null;
    this.interstitialAdManagerProvider = interstitialAdManagerProvider;
  }

  /**
   * No instance is cached here, so each call constructs a new VideoChatScene.
   */
  @Override
  public VideoChatScene get() {
    // MembersInjectors.injectMembers applies the injector and returns the same instance. The
    // arguments go by position, so their order must follow the VideoChatScene constructor's
    // parameter list.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VideoChatScene(
            videoChatManagerProvider.get(),
            apiServiceProvider.get(),
            eventBusProvider.get(),
            schedulerProvider.get(),
            applicationProvider.get(),
            inAppBillingManagerProvider.get(),
            analyticsProvider.get(),
            socketEventRouterProvider.get(),
            audioRouterProvider.get(),
            appPreferencesProvider.get(),
            sharedPreferencesProvider.get(),
            chatSyncServiceProvider.get(),
            interstitialAdManagerProvider.get()));
  }

  /**
   * Forwards unchanged to the constructor; each call yields a separate factory.
   */
  public static Factory<VideoChatScene> create(
      MembersInjector<VideoChatScene> membersInjector,
      Provider<VideoChatManager> videoChatManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Application> applicationProvider,
      Provider<InAppBillingManager> inAppBillingManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SocketEventRouter> socketEventRouterProvider,
      Provider<AudioRouter> audioRouterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ChatSyncService> chatSyncServiceProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider) {
    // Argument order here must match the constructor's, since several parameters are all Provider
    // types and are matched by position.
    return new ChatPresenterFactory(
        membersInjector,
        videoChatManagerProvider,
        apiServiceProvider,
        eventBusProvider,
        schedulerProvider,
        applicationProvider,
        inAppBillingManagerProvider,
        analyticsProvider,
        socketEventRouterProvider,
        audioRouterProvider,
        appPreferencesProvider,
        sharedPreferencesProvider,
        chatSyncServiceProvider,
        interstitialAdManagerProvider);
  }
}
