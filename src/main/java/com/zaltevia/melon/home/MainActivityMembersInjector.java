/*
 * Dagger members injector that fills a MainActivity's fields from four providers. injectMembers
 * first hands the analytics provider to BaseActivityMembersInjector. It then sets presenter,
 * updateStatus, analytics2 and permissionHelper directly, calling get() on each provider in that
 * order. The analytics provider is therefore used in two places per injection: passed to the base
 * helper and read again for analytics2.
 */
package com.zaltevia.melon.home;

import com.zaltevia.core.screens.SubscriptionScreen;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<AnalyticsTracker> appComponentProvider;
    private final Provider<SubscriptionScreen> userRepositoryProvider;
    private final Provider<AppPreferences> chatManagerProvider;
    private final Provider<PermissionHelper> settingsProvider;

    public MainActivityMembersInjector(
            Provider<AnalyticsTracker> appComponentProvider,
            Provider<SubscriptionScreen> userRepositoryProvider,
            Provider<AppPreferences> chatManagerProvider,
            Provider<PermissionHelper> settingsProvider) {
        // Asserts fire only when assertions are enabled; otherwise a null is stored and surfaces
        // during injection.
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert chatManagerProvider != null;
        this.chatManagerProvider = chatManagerProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<AnalyticsTracker> appComponentProvider,
            Provider<SubscriptionScreen> userRepositoryProvider,
            Provider<AppPreferences> chatManagerProvider,
            Provider<PermissionHelper> settingsProvider) {
        return new MainActivityMembersInjector(
                appComponentProvider, userRepositoryProvider, chatManagerProvider, settingsProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectAnalytics(instance, appComponentProvider);
        instance.presenter = userRepositoryProvider.get();
        // updateStatus receives the AppPreferences value from chatManagerProvider.
        instance.updateStatus = chatManagerProvider.get();
        // analytics2 gets its own get() from the same provider the base helper received; whether
        // both end up with the same tracker depends on that provider's scope.
        instance.analytics2 = appComponentProvider.get();
        instance.permissionHelper = settingsProvider.get();
    }
}
