package com.zaltevia.billing;

import android.content.SharedPreferences;

import b.a.b_2;

import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.socket.EventBus;

/**
 * Builds SessionManager instances from nine providers.
 */
public final class SessionManagerFactory implements b_2 {

    private final javax.a.a_2<EventBus> messageBusProvider;
    private final javax.a.a_2<SharedPreferences> preferencesProvider;
    private final javax.a.a_2<ApiService> pushServiceProvider;
    private final javax.a.a_2<SchedulerProvider> schedulersProvider;
    private final javax.a.a_2<Preferences> authSessionProvider;
    private final javax.a.a_2<RealmManager> socketManagerProvider;
    private final javax.a.a_2<InAppBillingManager> chatCacheProvider;
    private final javax.a.a_2<CurrentProfile> profileHolderProvider;
    private final javax.a.a_2<BatchMessageHandler> messageRegistryProvider;

    @Override
    public Object b() {
        return this.newSessionManager();
    }

    public SessionManagerFactory(javax.a.a_2<EventBus> messageBusProvider,
                                 javax.a.a_2<SharedPreferences> preferencesProvider,
                                 javax.a.a_2<ApiService> pushServiceProvider,
                                 javax.a.a_2<SchedulerProvider> schedulersProvider,
                                 javax.a.a_2<Preferences> authSessionProvider,
                                 javax.a.a_2<RealmManager> socketManagerProvider,
                                 javax.a.a_2<InAppBillingManager> chatCacheProvider,
                                 javax.a.a_2<CurrentProfile> profileHolderProvider,
                                 javax.a.a_2<BatchMessageHandler> messageRegistryProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is
        // accepted here and fails later, when newSessionManager calls it.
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

    /**
     * The providers are queried on every call, so each call builds a separate SessionManager that
     * registers its own caches with the bus and the registry. The argument order must match the
     * SessionManager constructor.
     */
    public SessionManager newSessionManager() {

        return new SessionManager(
                messageBusProvider.b(),
                preferencesProvider.b(),
                pushServiceProvider.b(),
                schedulersProvider.b(),
                authSessionProvider.b(),
                socketManagerProvider.b(),
                chatCacheProvider.b(),
                profileHolderProvider.b(),
                messageRegistryProvider.b());
    }

    /**
     * Returns a new factory on every call. The factory keeps the providers, not the values they
     * supply.
     */
    public static b_2<SessionManager> create(
            javax.a.a_2<EventBus> messageBusProvider,
            javax.a.a_2<SharedPreferences> preferencesProvider,
            javax.a.a_2<ApiService> pushServiceProvider,
            javax.a.a_2<SchedulerProvider> schedulersProvider,
            javax.a.a_2<Preferences> authSessionProvider,
            javax.a.a_2<RealmManager> socketManagerProvider,
            javax.a.a_2<InAppBillingManager> chatCacheProvider,
            javax.a.a_2<CurrentProfile> profileHolderProvider,
            javax.a.a_2<BatchMessageHandler> messageRegistryProvider) {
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
