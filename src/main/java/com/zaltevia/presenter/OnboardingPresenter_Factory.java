/*
 * Builds OnboardingPresenter instances for dependency injection from one Provider per constructor
 * argument plus a MembersInjector. Each newInstance call invokes get() on every Provider and hands
 * the new presenter, together with membersInjector, to b.a.c_2.a.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.FacebookManager;
import com.zaltevia.di.module.SchedulerProvider;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class OnboardingPresenter_Factory implements b.a.b_2<OnboardingPresenter> {

    private final MembersInjector<OnboardingPresenter> membersInjector;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<FacebookManager> facebookAuthProvider;
    private final Provider<AppPreferences> settingsProvider;

    public OnboardingPresenter_Factory(MembersInjector<OnboardingPresenter> membersInjector, Provider<SchedulerProvider> sessionProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<FacebookManager> facebookAuthProvider, Provider<AppPreferences> settingsProvider) {
        // These asserts run only when Java assertions are enabled. With them off, a null provider
        // is stored and fails with a NullPointerException at its first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert facebookAuthProvider != null;
        this.facebookAuthProvider = facebookAuthProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public OnboardingPresenter b() {
        return newInstance();
    }

    public OnboardingPresenter newInstance() {
        // Arguments follow OnboardingPresenter's constructor order: scheduler, analytics,
        // Facebook, settings.
        return b.a.c_2.a(membersInjector, new OnboardingPresenter(sessionProvider.get(), analyticsProvider.get(), facebookAuthProvider.get(), settingsProvider.get()));
    }

    /**
     * A static entry point that only calls the constructor with the same arguments in the same
     * order.
     */
    public static b.a.b_2<OnboardingPresenter> create(MembersInjector<OnboardingPresenter> membersInjector, Provider<SchedulerProvider> sessionProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<FacebookManager> facebookAuthProvider, Provider<AppPreferences> settingsProvider) {
        return new OnboardingPresenter_Factory(membersInjector, sessionProvider, analyticsProvider, facebookAuthProvider, settingsProvider);
    }
}
