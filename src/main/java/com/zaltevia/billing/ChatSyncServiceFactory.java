/*
 * Builds ChatSyncService instances from nine injected Providers, one per constructor argument in
 * the same order. get() pulls a value from every provider and constructs a new service on each
 * call, b() returns get()'s result, and the static create wraps the providers in a factory.
 */
package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;

import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.core.socket.EventBus;
import javax.inject.Provider;

public final class ChatSyncServiceFactory implements b_2 {

  private final Provider<EventBus> socketClientProvider;
  private final Provider<RealmManager> realmProvider;
  private final Provider<ApiService> messageApiProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<BatchMessageHandler> eventRouterProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<PhotoUploadApi> photoUploadApiProvider;
  private final Provider<AppPreferences> presenceEventsProvider;

  public ChatSyncServiceFactory(
      Provider<EventBus> socketClientProvider,
      Provider<RealmManager> realmProvider,
      Provider<ApiService> messageApiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BatchMessageHandler> eventRouterProvider,
      Provider<Application> applicationProvider,
      Provider<PhotoUploadApi> photoUploadApiProvider,
      Provider<AppPreferences> presenceEventsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when get() calls it.
    assert socketClientProvider != null;
    this.socketClientProvider = socketClientProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert messageApiProvider != null;
    this.messageApiProvider = messageApiProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert eventRouterProvider != null;
    this.eventRouterProvider = eventRouterProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert photoUploadApiProvider != null;
    this.photoUploadApiProvider = photoUploadApiProvider;
    assert presenceEventsProvider != null;
    this.presenceEventsProvider = presenceEventsProvider;
  }

  /**
   * Returns get()'s result typed as Object, so both entry points build the service the same way.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Nothing is cached: each call makes a new service, whose constructor subscribes to the session
   * profile again.
   */
  public ChatSyncService get() {
    return new ChatSyncService(
        socketClientProvider.get(),
        realmProvider.get(),
        messageApiProvider.get(),
        sessionManagerProvider.get(),
        schedulersProvider.get(),
        eventRouterProvider.get(),
        applicationProvider.get(),
        photoUploadApiProvider.get(),
        presenceEventsProvider.get());
  }

  /**
   * Same as calling the constructor, but returned typed with ChatSyncService.
   */
  public static b_2<ChatSyncService> create(
      Provider<EventBus> socketClientProvider,
      Provider<RealmManager> realmProvider,
      Provider<ApiService> messageApiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BatchMessageHandler> eventRouterProvider,
      Provider<Application> applicationProvider,
      Provider<PhotoUploadApi> photoUploadApiProvider,
      Provider<AppPreferences> presenceEventsProvider) {
    return new ChatSyncServiceFactory(
        socketClientProvider,
        realmProvider,
        messageApiProvider,
        sessionManagerProvider,
        schedulersProvider,
        eventRouterProvider,
        applicationProvider,
        photoUploadApiProvider,
        presenceEventsProvider);
  }

}
