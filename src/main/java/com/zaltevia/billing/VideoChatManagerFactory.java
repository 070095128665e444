/*
 * Builds a VideoChatManager from eight javax.inject Providers, calling get() on each one every
 * time an instance is requested, so each request constructs a new manager and runs its constructor
 * setup again. b() and createInstance() do the same work, and newInstance only wraps the given
 * providers in a new factory.
 */
package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;

import com.belvorix.webrtc.CallConnection;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;
import javax.inject.Provider;

public final class VideoChatManagerFactory implements b_2<VideoChatManager> {
  private final Provider<Application> applicationProvider;
  private final Provider<ApiService> schedulersProvider;
  private final Provider<EventBus> chatServiceProvider;
  private final Provider<SchedulerProvider> eventBusProvider;
  private final Provider<CallConnection> rtcManagerProvider;
  private final Provider<RealmManager> stateProvider;
  private final Provider<AppPreferences> repositoryProvider;
  private final Provider<DirectVideoPresenter> realmProviderProvider;

  /**
   * Each field's type, not its name, tells which provider it holds: schedulersProvider holds
   * ApiService, chatServiceProvider EventBus, eventBusProvider SchedulerProvider, stateProvider
   * RealmManager, repositoryProvider AppPreferences, realmProviderProvider DirectVideoPresenter.
   */
  public VideoChatManagerFactory(
      Provider<Application> applicationProvider,
      Provider<ApiService> schedulersProvider,
      Provider<EventBus> chatServiceProvider,
      Provider<SchedulerProvider> eventBusProvider,
      Provider<CallConnection> rtcManagerProvider,
      Provider<RealmManager> stateProvider,
      Provider<AppPreferences> repositoryProvider,
      Provider<DirectVideoPresenter> realmProviderProvider) {
    // These checks run only with assertions enabled. Otherwise a null provider fails later when
    // its get() is called.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert rtcManagerProvider != null;
    this.rtcManagerProvider = rtcManagerProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert realmProviderProvider != null;
    this.realmProviderProvider = realmProviderProvider;
  }

  @Override
  public VideoChatManager b() {  
	return createInstance();
  }

  public VideoChatManager createInstance() {
	// Arguments follow the VideoChatManager constructor order: Application, ApiService, EventBus,
	// SchedulerProvider, CallConnection, RealmManager, AppPreferences, DirectVideoPresenter.
	return new VideoChatManager(
        applicationProvider.get(),
        schedulersProvider.get(),
        chatServiceProvider.get(),
        eventBusProvider.get(),
        rtcManagerProvider.get(),
        stateProvider.get(),
        repositoryProvider.get(),
        realmProviderProvider.get());
  }

  public static b_2<VideoChatManager> newInstance(
      Provider<Application> applicationProvider,
      Provider<ApiService> schedulersProvider,
      Provider<EventBus> chatServiceProvider,
      Provider<SchedulerProvider> eventBusProvider,
      Provider<CallConnection> rtcManagerProvider,
      Provider<RealmManager> stateProvider,
      Provider<AppPreferences> repositoryProvider,
      Provider<DirectVideoPresenter> realmProviderProvider) {  
	return new VideoChatManagerFactory(
        applicationProvider,
        schedulersProvider,
        chatServiceProvider,
        eventBusProvider,
        rtcManagerProvider,
        stateProvider,
        repositoryProvider,
        realmProviderProvider);
  }
}
