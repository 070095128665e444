/*
 * Builds SessionManager instances from nine injected providers. Each b() or newSessionManager call
 * reads every provider at that moment and passes the results in the order that SessionManager's
 * constructor declares. create only wraps the providers in a new factory typed as b_2. Because the
 * SessionManager constructor registers fresh handlers with the event bus and the batch message
 * handler, each created manager adds its own registrations.
 */
package com.zaltevia.billing;

import android.content.SharedPreferences;

import b.a.b_2;

import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.socket.EventBus;
import javax.inject.Provider;

public final class SessionManagerFactory implements b_2 {

    /**
     * Providers are stored rather than their values, so nothing is fetched until a manager is
     * built.
     */
    private final Provider<EventBus> messageBusProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<ApiService> pushServiceProvider;
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<Preferences> authSessionProvider;
    private final Provider<RealmManager> socketManagerProvider;
    private final Provider<InAppBillingManager> chatCacheProvider;
    private final Provider<CurrentProfile> profileHolderProvider;
    private final Provider<BatchMessageHandler> messageRegistryProvider;

    @Override
    public Object b() {
        // b() is the untyped route to newSessionManager; both return a new manager on every call.
        return this.newSessionManager();
    }

    public SessionManagerFactory(Provider<EventBus> messageBusProvider,
                                 Provider<SharedPreferences> preferencesProvider,
                                 Provider<ApiService> pushServiceProvider,
                                 Provider<SchedulerProvider> schedulersProvider,
                                 Provider<Preferences> authSessionProvider,
                                 Provider<RealmManager> socketManagerProvider,
                                 Provider<InAppBillingManager> chatCacheProvider,
                                 Provider<CurrentProfile> profileHolderProvider,
                                 Provider<BatchMessageHandler> messageRegistryProvider) {
        // These assertions run only when the JVM enables them; otherwise a null provider is stored
        // and fails with NullPointerException in newSessionManager.
        assert messageBusProvider != null;
        this.messageBusProvider = messageBusProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert pushServiceProvider != null;
        this.pushServiceProvider = pushServiceProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert authSessionProvider != null;
        this.authSessionProvider = authSessionProvider;
        assert socketManagerProvider != null;
        this.socketManagerProvider = socketManagerProvider;
        assert chatCacheProvider != null;
        this.chatCacheProvider = chatCacheProvider;
        assert profileHolderProvider != null;
        this.profileHolderProvider = profileHolderProvider;
        assert messageRegistryProvider != null;
        this.messageRegistryProvider = messageRegistryProvider;
    }

    public SessionManager newSessionManager() {

        // Every position has a different type, so the compiler rejects any reordering that does
        // not match SessionManager's constructor.
        return new SessionManager(
                messageBusProvider.get(),
                preferencesProvider.get(),
                pushServiceProvider.get(),
                schedulersProvider.get(),
                authSessionProvider.get(),
                socketManagerProvider.get(),
                chatCacheProvider.get(),
                profileHolderProvider.get(),
                messageRegistryProvider.get());
    }

    public static b_2<SessionManager> create(
            Provider<EventBus> messageBusProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<ApiService> pushServiceProvider,
            Provider<SchedulerProvider> schedulersProvider,
            Provider<Preferences> authSessionProvider,
            Provider<RealmManager> socketManagerProvider,
            Provider<InAppBillingManager> chatCacheProvider,
            Provider<CurrentProfile> profileHolderProvider,
            Provider<BatchMessageHandler> messageRegistryProvider) {
        // create adds nothing beyond the constructor, so callers can use either one.
        return new SessionManagerFactory(
                messageBusProvider,
                preferencesProvider,
                pushServiceProvider,
                schedulersProvider,
                authSessionProvider,
                socketManagerProvider,
                chatCacheProvider,
                profileHolderProvider,
                messageRegistryProvider);
    }
}
