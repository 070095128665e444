package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;

import com.belvorix.webrtc.CallConnection;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;

/**
 * Builds a new VideoChatManager on every request and caches nothing.
 */
public final class VideoChatManagerFactory implements b_2<VideoChatManager> {
  private final javax.a.a_2<Application> applicationProvider;
  private final javax.a.a_2<ApiService> schedulersProvider;
  private final javax.a.a_2<EventBus> chatServiceProvider;
  private final javax.a.a_2<SchedulerProvider> eventBusProvider;
  private final javax.a.a_2<CallConnection> rtcManagerProvider;
  private final javax.a.a_2<RealmManager> stateProvider;
  private final javax.a.a_2<AppPreferences> repositoryProvider;
  private final javax.a.a_2<DirectVideoPresenter> realmProviderProvider;

  public VideoChatManagerFactory(
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<ApiService> schedulersProvider,
      javax.a.a_2<EventBus> chatServiceProvider,
      javax.a.a_2<SchedulerProvider> eventBusProvider,
      javax.a.a_2<CallConnection> rtcManagerProvider,
      javax.a.a_2<RealmManager> stateProvider,
      javax.a.a_2<AppPreferences> repositoryProvider,
      javax.a.a_2<DirectVideoPresenter> realmProviderProvider) {
    // These checks run only with assertions enabled. Otherwise a null provider fails later when
    // its b() is called.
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

  /**
   * Every call constructs a fresh manager. That constructor also initializes the CallConnection
   * and subscribes to call history.
   */
  @Override
  public VideoChatManager b() {  
	return createInstance();
  }

  /**
   * Arguments follow the VideoChatManager constructor order. Go by each field's type parameter,
   * not its name: the second supplies ApiService, the third EventBus, the fourth
   * SchedulerProvider.
   */
  public VideoChatManager createInstance() {
	return new VideoChatManager(
        applicationProvider.b(),
        schedulersProvider.b(),
        chatServiceProvider.b(),
        eventBusProvider.b(),
        rtcManagerProvider.b(),
        stateProvider.b(),
        repositoryProvider.b(),
        realmProviderProvider.b());
  }

  /**
   * Wraps the same providers in a new factory.
   */
  public static b_2<VideoChatManager> newInstance(
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<ApiService> schedulersProvider,
      javax.a.a_2<EventBus> chatServiceProvider,
      javax.a.a_2<SchedulerProvider> eventBusProvider,
      javax.a.a_2<CallConnection> rtcManagerProvider,
      javax.a.a_2<RealmManager> stateProvider,
      javax.a.a_2<AppPreferences> repositoryProvider,
      javax.a.a_2<DirectVideoPresenter> realmProviderProvider) {  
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
