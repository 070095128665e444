/*
 * Builds SearchPresenter instances for dependency injection from one Provider per constructor
 * argument plus a MembersInjector. newInstance calls get() on each Provider and hands the new
 * presenter, with membersInjector, to b.a.c_2.a, returning its result.
 */
package com.zaltevia.presenter;

import android.app.Application;

import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SearchPresenter_Factory implements b.a.b_2<SearchPresenter> {

    private final MembersInjector<SearchPresenter> membersInjector;
    private final Provider<ApiService> chatRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<RealmManager> realmProvider;
    private final Provider<ChatSyncService> chatLauncherProvider;
    private final Provider<Application> applicationProvider;

    public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector, Provider<ApiService> chatRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<RealmManager> realmProvider, Provider<ChatSyncService> chatLauncherProvider, Provider<Application> applicationProvider) {
        // Asserts run only with Java assertions enabled. With them off, a null provider is
        // accepted here and fails with a NullPointerException at the first newInstance call.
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
        // Arguments follow SearchPresenter's constructor order: API service, schedulers, realm
        // manager, chat sync service, application. Each call asks every Provider for its
        // dependency again.
        return b.a.c_2.a(membersInjector, new SearchPresenter(chatRepositoryProvider.get(), schedulerProvider.get(), realmProvider.get(), chatLauncherProvider.get(), applicationProvider.get()));
    }

    /**
     * A static entry point that only calls the constructor with the same arguments in the same
     * order.
     */
    public static b.a.b_2<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector, Provider<ApiService> chatRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<RealmManager> realmProvider, Provider<ChatSyncService> chatLauncherProvider, Provider<Application> applicationProvider) {
        return new SearchPresenter_Factory(membersInjector, chatRepositoryProvider, schedulerProvider, realmProvider, chatLauncherProvider, applicationProvider);
    }
}
