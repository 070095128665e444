/*
 * Builds UserProfilePresenter instances for dependency injection. It keeps a MembersInjector and
 * one Provider for each of the presenter's eight constructor arguments. newInstance calls get() on
 * every Provider, constructs the presenter and hands it, with membersInjector, to b.a.c_2.a,
 * returning that result. b() and create() are thin entry points onto the same path.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class UserProfilePresenter_Factory implements b.a.b_2<UserProfilePresenter> {

    /**
     * get() is called on each of these Providers at every newInstance call, so whether presenters
     * share a dependency depends on how that Provider is bound.
     */
    private final MembersInjector<UserProfilePresenter> membersInjector;
    private final Provider<RealmManager> realmProvider;
    private final Provider<UserListManager> userCacheProvider;
    private final Provider<AppPreferences> appConfigProvider;
    private final Provider<InAppBillingManager> walletStoreProvider;
    private final Provider<ApiService> chatRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ChatSyncService> chatLauncherProvider;

    public UserProfilePresenter_Factory(MembersInjector<UserProfilePresenter> membersInjector, Provider<RealmManager> realmProvider, Provider<UserListManager> userCacheProvider, Provider<AppPreferences> appConfigProvider, Provider<InAppBillingManager> walletStoreProvider, Provider<ApiService> chatRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ChatSyncService> chatLauncherProvider) {
        // Each assert runs only when Java assertions are enabled. With them off, a null argument
        // is stored and surfaces as a NullPointerException in newInstance.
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
        // Arguments follow UserProfilePresenter's constructor order: realm manager, user list,
        // preferences, billing, API service, schedulers, analytics, chat sync service. All eight
        // types differ, so a reordering would not compile.
        return b.a.c_2.a(membersInjector, new UserProfilePresenter(realmProvider.get(), userCacheProvider.get(), appConfigProvider.get(), walletStoreProvider.get(), chatRepositoryProvider.get(), schedulerProvider.get(), analyticsProvider.get(), chatLauncherProvider.get()));
    }

    /**
     * A static entry point that only calls the constructor with its arguments in the same order.
     */
    public static b.a.b_2<UserProfilePresenter> create(MembersInjector<UserProfilePresenter> membersInjector, Provider<RealmManager> realmProvider, Provider<UserListManager> userCacheProvider, Provider<AppPreferences> appConfigProvider, Provider<InAppBillingManager> walletStoreProvider, Provider<ApiService> chatRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ChatSyncService> chatLauncherProvider) {
        return new UserProfilePresenter_Factory(membersInjector, realmProvider, userCacheProvider, appConfigProvider, walletStoreProvider, chatRepositoryProvider, schedulerProvider, analyticsProvider, chatLauncherProvider);
    }
}
