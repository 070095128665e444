/*
 * Fills the injectable fields of a ChatDetailsActivity from five Providers passed in at
 * construction. create and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers first hands the AnalyticsTracker provider to
 * BaseActivityMembersInjector.injectDispatcher. It then calls get once on each of the other four
 * providers and assigns the results to presenter, rxPermissions, schedulers and preferences. Every
 * injectMembers call asks the providers again, so whether two activities share an object depends
 * on each Provider.
 */
package com.zaltevia.melon.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zaltevia.core.ui.Navigator;
import com.zaltevia.core.PreferenceStore;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.melon.BaseActivityMembersInjector;

public final class ChatDetailsActivityMembersInjector implements MembersInjector<ChatDetailsActivity> {
    private final Provider<AnalyticsTracker> dispatcherProvider;
    private final Provider<Navigator> callManagerProvider;
    private final Provider<PermissionHelper> presenterProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<PreferenceStore> preferencesProvider;

    public ChatDetailsActivityMembersInjector(Provider<AnalyticsTracker> dispatcherProvider,
                                              Provider<Navigator> callManagerProvider,
                                              Provider<PermissionHelper> presenterProvider,
                                              Provider<SchedulerProvider> sessionProvider,
                                              Provider<PreferenceStore> preferencesProvider) {
        // Each provider is checked with a Java assert, which runs only when assertions are
        // enabled; with them off, a null provider is stored and fails later with a
        // NullPointerException inside injectMembers.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert callManagerProvider != null;
        this.callManagerProvider = callManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static factory with the same argument order as the constructor; it adds no checks of its
     * own.
     */
    public static MembersInjector<ChatDetailsActivity> create(
            Provider<AnalyticsTracker> dispatcherProvider,
            Provider<Navigator> callManagerProvider,
            Provider<PermissionHelper> presenterProvider,
            Provider<SchedulerProvider> sessionProvider,
            Provider<PreferenceStore> preferencesProvider) {
        return new ChatDetailsActivityMembersInjector(
                dispatcherProvider,
                callManagerProvider,
                presenterProvider,
                sessionProvider,
                preferencesProvider);
    }

    @Override
    public void injectMembers(ChatDetailsActivity instance) {
        // A null target fails fast with an explicit message instead of failing on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectDispatcher(instance, dispatcherProvider);
        instance.presenter = callManagerProvider.get();
        instance.rxPermissions = presenterProvider.get();
        instance.schedulers = sessionProvider.get();
        instance.preferences = preferencesProvider.get();
    }
}
