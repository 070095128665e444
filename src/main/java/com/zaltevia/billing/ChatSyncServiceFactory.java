package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;

import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.core.socket.EventBus;

/**
 * Each get() call constructs a new ChatSyncService, and no instance is cached here.
 */
public final class ChatSyncServiceFactory implements b_2 {

  private final javax.a.a_2<EventBus> socketClientProvider;
  private final javax.a.a_2<RealmManager> realmProvider;
  private final javax.a.a_2<ApiService> messageApiProvider;
  private final javax.a.a_2<SessionManager> sessionManagerProvider;
  private final javax.a.a_2<SchedulerProvider> schedulersProvider;
  private final javax.a.a_2<BatchMessageHandler> eventRouterProvider;
  private final javax.a.a_2<Application> applicationProvider;
  private final javax.a.a_2<PhotoUploadApi> photoUploadApiProvider;
  private final javax.a.a_2<AppPreferences> presenceEventsProvider;

  public ChatSyncServiceFactory(
      javax.a.a_2<EventBus> socketClientProvider,
      javax.a.a_2<RealmManager> realmProvider,
      javax.a.a_2<ApiService> messageApiProvider,
      javax.a.a_2<SessionManager> sessionManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulersProvider,
      javax.a.a_2<BatchMessageHandler> eventRouterProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<PhotoUploadApi> photoUploadApiProvider,
      javax.a.a_2<AppPreferences> presenceEventsProvider) {
    // Assert statements run only when assertions are enabled. With them off, a null provider is
    // accepted here and fails at get() instead.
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
   * Delegates to get(), so both methods return a fresh instance.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * The argument order must match the ChatSyncService constructor, which takes photoUploadApi
   * before presenceEvents.
   */
  public ChatSyncService get() {
    return new ChatSyncService(
        socketClientProvider.b(),
        realmProvider.b(),
        messageApiProvider.b(),
        sessionManagerProvider.b(),
        schedulersProvider.b(),
        eventRouterProvider.b(),
        applicationProvider.b(),
        photoUploadApiProvider.b(),
        presenceEventsProvider.b());
  }

  /**
   * Static helper that is equivalent to calling the constructor directly.
   */
  public static b_2<ChatSyncService> create(
      javax.a.a_2<EventBus> socketClientProvider,
      javax.a.a_2<RealmManager> realmProvider,
      javax.a.a_2<ApiService> messageApiProvider,
      javax.a.a_2<SessionManager> sessionManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulersProvider,
      javax.a.a_2<BatchMessageHandler> eventRouterProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<PhotoUploadApi> photoUploadApiProvider,
      javax.a.a_2<AppPreferences> presenceEventsProvider) {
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
