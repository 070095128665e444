package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;

/**
 * Builds a new UserProfilePresenter from eight providers on every call to b() or newInstance().
 */
public final class UserProfilePresenter_Factory implements b.a.b_2<UserProfilePresenter> {

    private final b.a_2<UserProfilePresenter> membersInjector;
    private final javax.a.a_2<RealmManager> realmProvider;
    private final javax.a.a_2<UserListManager> userCacheProvider;
    private final javax.a.a_2<AppPreferences> appConfigProvider;
    private final javax.a.a_2<InAppBillingManager> walletStoreProvider;
    private final javax.a.a_2<ApiService> chatRepositoryProvider;
    private final javax.a.a_2<SchedulerProvider> schedulerProvider;
    private final javax.a.a_2<AnalyticsTracker> analyticsProvider;
    private final javax.a.a_2<ChatSyncService> chatLauncherProvider;

    public UserProfilePresenter_Factory(b.a_2<UserProfilePresenter> membersInjector, javax.a.a_2<RealmManager> realmProvider, javax.a.a_2<UserListManager> userCacheProvider, javax.a.a_2<AppPreferences> appConfigProvider, javax.a.a_2<InAppBillingManager> walletStoreProvider, javax.a.a_2<ApiService> chatRepositoryProvider, javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider, javax.a.a_2<ChatSyncService> chatLauncherProvider) {
        // These null checks are asserts and run only when assertions are enabled. Otherwise a null
        // provider surfaces as a NullPointerException in newInstance().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert realmProvider != null;
        this.realmProvider = realmProvider;
        assert userCacheProvider != null;
        this.userCacheProvider = userCacheProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert walletStoreProvider != null;
        this.walletStoreProvider = walletStoreProvider;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert chatLauncherProvider != null;
        this.chatLauncherProvider = chatLauncherProvider;
    }

    @Override
    public UserProfilePresenter b() {
        return newInstance();
    }

    public UserProfilePresenter newInstance() {
        // Provider values must follow the constructor order: realm, user list, preferences,
        // billing, API, scheduler, analytics and chat sync. Reordering the constructor means
        // updating this call.
        return b.a.c_2.a(membersInjector, new UserProfilePresenter(realmProvider.b(), userCacheProvider.b(), appConfigProvider.b(), walletStoreProvider.b(), chatRepositoryProvider.b(), schedulerProvider.b(), analyticsProvider.b(), chatLauncherProvider.b()));
    }

    /**
     * Returns the same thing as the constructor, typed as the factory interface.
     */
    public static b.a.b_2<UserProfilePresenter> create(b.a_2<UserProfilePresenter> membersInjector, javax.a.a_2<RealmManager> realmProvider, javax.a.a_2<UserListManager> userCacheProvider, javax.a.a_2<AppPreferences> appConfigProvider, javax.a.a_2<InAppBillingManager> walletStoreProvider, javax.a.a_2<ApiService> chatRepositoryProvider, javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider, javax.a.a_2<ChatSyncService> chatLauncherProvider) {
        return new UserProfilePresenter_Factory(membersInjector, realmProvider, userCacheProvider, appConfigProvider, walletStoreProvider, chatRepositoryProvider, schedulerProvider, analyticsProvider, chatLauncherProvider);
    }
}
