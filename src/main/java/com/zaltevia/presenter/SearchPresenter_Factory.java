package com.zaltevia.presenter;

import android.app.Application;

import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;

/**
 * Builds a new SearchPresenter from five providers on every call to b() or newInstance().
 */
public final class SearchPresenter_Factory implements b.a.b_2<SearchPresenter> {

    private final b.a_2<SearchPresenter> membersInjector;
    private final javax.a.a_2<ApiService> chatRepositoryProvider;
    private final javax.a.a_2<SchedulerProvider> schedulerProvider;
    private final javax.a.a_2<RealmManager> realmProvider;
    private final javax.a.a_2<ChatSyncService> chatLauncherProvider;
    private final javax.a.a_2<Application> applicationProvider;

    public SearchPresenter_Factory(b.a_2<SearchPresenter> membersInjector, javax.a.a_2<ApiService> chatRepositoryProvider, javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<RealmManager> realmProvider, javax.a.a_2<ChatSyncService> chatLauncherProvider, javax.a.a_2<Application> applicationProvider) {
        // These null checks are asserts and run only when assertions are enabled. Otherwise a null
        // provider fails in newInstance().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert realmProvider != null;
        this.realmProvider = realmProvider;
        assert chatLauncherProvider != null;
        this.chatLauncherProvider = chatLauncherProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SearchPresenter b() {
        return newInstance();
    }

    public SearchPresenter newInstance() {
        // The argument order must match the constructor: API, scheduler, realm manager, chat sync,
        // application.
        return b.a.c_2.a(membersInjector, new SearchPresenter(chatRepositoryProvider.b(), schedulerProvider.b(), realmProvider.b(), chatLauncherProvider.b(), applicationProvider.b()));
    }

    /**
     * Returns the same thing as the constructor, typed as the factory interface.
     */
    public static b.a.b_2<SearchPresenter> create(b.a_2<SearchPresenter> membersInjector, javax.a.a_2<ApiService> chatRepositoryProvider, javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<RealmManager> realmProvider, javax.a.a_2<ChatSyncService> chatLauncherProvider, javax.a.a_2<Application> applicationProvider) {
        return new SearchPresenter_Factory(membersInjector, chatRepositoryProvider, schedulerProvider, realmProvider, chatLauncherProvider, applicationProvider);
    }
}
