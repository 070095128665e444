/*
 * Dagger members injector for UserHistoryFragment, built from three providers stored at
 * construction. After a null check, injectMembers passes the analytics and LegacyPresenter
 * providers to BaseFragmentMembersInjector for the base-fragment fields. It then assigns
 * permissionHelper with a get() on its own provider, once per call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.core.screens.LegacyPresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMembersInjector implements MembersInjector<UserHistoryFragment> {
    private final Provider<AnalyticsTracker> appComponentProvider;
    private final Provider<LegacyPresenter> userRepositoryProvider;
    private final Provider<PermissionHelper> settingsProvider;

    public HomeMembersInjector(
            Provider<AnalyticsTracker> appComponentProvider,
            Provider<LegacyPresenter> userRepositoryProvider,
            Provider<PermissionHelper> settingsProvider) {
        // These are Java asserts, active only with assertions enabled; otherwise a null provider
        // is accepted here and fails only when injectMembers uses it.
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<UserHistoryFragment> create(
            Provider<AnalyticsTracker> appComponentProvider,
            Provider<LegacyPresenter> userRepositoryProvider,
            Provider<PermissionHelper> settingsProvider) {
        return new HomeMembersInjector(appComponentProvider, userRepositoryProvider, settingsProvider);
    }

    @Override
    public void injectMembers(UserHistoryFragment instance) {
        // Null targets throw NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectAnalytics(instance, appComponentProvider);
        BaseFragmentMembersInjector.injectPresenter(instance, userRepositoryProvider);
        // Only this one field is set directly here; its provider is queried again on every
        // injection.
        instance.permissionHelper = settingsProvider.get();
    }
}
