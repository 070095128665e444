/*
 * Dagger members injector for OnboardingFragment with three providers. After a null check,
 * injectMembers passes the analytics and ShowPresenter providers to BaseFragmentMembersInjector.
 * It then sets privacyState from the AppPreferences provider.
 */
package com.zaltevia.melon.home;

import com.zaltevia.core.screens.ShowPresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFragmentMembersInjector implements MembersInjector<OnboardingFragment> {
    private final Provider<AnalyticsTracker> appComponentProvider;
    private final Provider<ShowPresenter> userRepositoryProvider;
    private final Provider<AppPreferences> chatManagerProvider;

    public OnboardingFragmentMembersInjector(
            Provider<AnalyticsTracker> appComponentProvider,
            Provider<ShowPresenter> userRepositoryProvider,
            Provider<AppPreferences> chatManagerProvider) {
        // These are Java asserts, checked only when assertions are enabled, so a null provider is
        // otherwise accepted and fails once injection uses it.
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert chatManagerProvider != null;
        this.chatManagerProvider = chatManagerProvider;
    }

    public static MembersInjector<OnboardingFragment> create(
            Provider<AnalyticsTracker> appComponentProvider,
            Provider<ShowPresenter> userRepositoryProvider,
            Provider<AppPreferences> chatManagerProvider) {
        return new OnboardingFragmentMembersInjector(
                appComponentProvider, userRepositoryProvider, chatManagerProvider);
    }

    @Override
    public void injectMembers(OnboardingFragment instance) {
        // Rejects a null fragment before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectAnalytics(instance, appComponentProvider);
        BaseFragmentMembersInjector.injectPresenter(instance, userRepositoryProvider);
        // privacyState takes a fresh get() from chatManagerProvider on every injection, after the
        // base fields are set.
        instance.privacyState = chatManagerProvider.get();
    }
}
