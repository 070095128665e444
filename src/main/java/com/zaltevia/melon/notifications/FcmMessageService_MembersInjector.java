/*
 * Fills the seven package-private dependency fields of FcmMessageService from Dagger Providers.
 * The constructor, or the static create factory that forwards to it, stores one Provider per
 * field. injectMembers then calls get() on each and assigns the result, so every injection asks
 * the providers afresh. Pairs are matched by type: notificationPreferences receives the ApiClient,
 * sessionManager the Preferences, and userStore the SessionManager. A null target is rejected with
 * NullPointerException before any field is touched.
 */
package com.zaltevia.melon.notifications;

import com.google.gson.Gson;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.billing.ApiClient;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmMessageService_MembersInjector implements MembersInjector<FcmMessageService> {
    private final Provider<ApiClient> notificationPreferencesProvider;
    private final Provider<RealmManager> chatManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ChatSyncService> chatRepositoryProvider;
    private final Provider<Preferences> sessionManagerProvider;
    private final Provider<SessionManager> userStoreProvider;
    private final Provider<AppPreferences> privacyManagerProvider;

    public FcmMessageService_MembersInjector(Provider<ApiClient> notificationPreferencesProvider,
                                             Provider<RealmManager> chatManagerProvider, Provider<Gson> gsonProvider,
                                             Provider<ChatSyncService> chatRepositoryProvider,
                                             Provider<Preferences> sessionManagerProvider,
                                             Provider<SessionManager> userStoreProvider,
                                             Provider<AppPreferences> privacyManagerProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is stored
        // silently and fails only at get() during injectMembers.
        assert notificationPreferencesProvider != null;
        this.notificationPreferencesProvider = notificationPreferencesProvider;
        assert chatManagerProvider != null;
        this.chatManagerProvider = chatManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
        assert privacyManagerProvider != null;
        this.privacyManagerProvider = privacyManagerProvider;
    }

    /**
     * Forwards its arguments positionally to the constructor; every parameter has a distinct type,
     * so a reordering is caught at compile time.
     */
    public static MembersInjector<FcmMessageService> create(Provider<ApiClient> notificationPreferencesProvider,
                                              Provider<RealmManager> chatManagerProvider, Provider<Gson> gsonProvider,
                                              Provider<ChatSyncService> chatRepositoryProvider,
                                              Provider<Preferences> sessionManagerProvider,
                                              Provider<SessionManager> userStoreProvider,
                                              Provider<AppPreferences> privacyManagerProvider) {
        return new FcmMessageService_MembersInjector(notificationPreferencesProvider,
                chatManagerProvider,
                gsonProvider, chatRepositoryProvider,
                sessionManagerProvider,
                userStoreProvider,
                privacyManagerProvider);
    }

    @Override
    public void injectMembers(FcmMessageService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() may hand back a new or a shared instance depending on how the provider is
        // scoped; the service keeps whatever this call returns.
        instance.notificationPreferences = notificationPreferencesProvider.get();
        instance.chatManager = chatManagerProvider.get();
        instance.gson = gsonProvider.get();
        instance.chatRepository = chatRepositoryProvider.get();
        instance.sessionManager = sessionManagerProvider.get();
        instance.userStore = userStoreProvider.get();
        instance.privacyManager = privacyManagerProvider.get();
    }
}
