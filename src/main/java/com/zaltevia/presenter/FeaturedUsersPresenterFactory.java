/*
 * Builds FeaturedUsersPresenter instances for Dagger. It holds one Provider per constructor
 * argument plus a MembersInjector. Each get() or create() call asks every Provider for a value,
 * constructs a new presenter and then runs the members injector on it. The static create builds
 * the factory itself from the same eight collaborators.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FeaturedUsersPresenterFactory implements Factory<FeaturedUsersPresenter> {
    /**
     * Runs after the constructor on each new instance, for dependencies the constructor does not
     * take.
     */
    private final MembersInjector<FeaturedUsersPresenter> membersInjector;
    private final Provider<ApiService> apiServiceProvider ;
    private final Provider<SchedulerProvider> schedulerProviderProvider ;
    private final Provider<InAppBillingManager> billingManagerProvider ;
    private final Provider<AppPreferences> preferencesProvider ;
    private final Provider<ChatSyncService> chatSyncServiceProvider ;
    private final Provider<UserListManager> userRepositoryProvider ;
    private final Provider<AnalyticsTracker> analyticsProvider ;

    public FeaturedUsersPresenterFactory(
            MembersInjector<FeaturedUsersPresenter> membersInjector,
            Provider<ApiService> apiServiceProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<InAppBillingManager> billingManagerProvider,
            Provider<AppPreferences> preferencesProvider,
            Provider<ChatSyncService> chatSyncServiceProvider,
            Provider<UserListManager> userRepositoryProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        // These asserts run only when the JVM has assertions enabled (-ea). Otherwise a null
        // Provider is stored and fails later, at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
        assert billingManagerProvider != null;
        this.billingManagerProvider = billingManagerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert chatSyncServiceProvider != null;
        this.chatSyncServiceProvider = chatSyncServiceProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public FeaturedUsersPresenter get() {
        // Nothing is cached, so two get() calls give two presenters with separate subscriptions
        // and user lists.
        return create();
    }

    public FeaturedUsersPresenter create() {
        // Provider values are fetched on every call, in constructor-parameter order, so the scope
        // of each dependency is decided by its Provider, not here. injectMembers returns the same
        // instance after injecting it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new FeaturedUsersPresenter(
                        apiServiceProvider.get(),
                        schedulerProviderProvider.get(),
                        billingManagerProvider.get(),
                        preferencesProvider.get(),
                        chatSyncServiceProvider.get(),
                        userRepositoryProvider.get(),
                        analyticsProvider.get()
                )
        );
    }

    /**
     * Static entry point that only wraps the providers; no presenter is built until get() or
     * create() is called.
     */
    public static Factory<FeaturedUsersPresenter> create(
            MembersInjector<FeaturedUsersPresenter> membersInjector,
            Provider<ApiService> apiServiceProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<InAppBillingManager> billingManagerProvider,
            Provider<AppPreferences> preferencesProvider,
            Provider<ChatSyncService> chatSyncServiceProvider,
            Provider<UserListManager> userRepositoryProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new FeaturedUsersPresenterFactory(
                membersInjector, apiServiceProvider, schedulerProviderProvider, billingManagerProvider,
                preferencesProvider, chatSyncServiceProvider, userRepositoryProvider, analyticsProvider);
    }
}
