/*
 * Builds RatingPresenter instances for dependency injection, holding a Provider for each
 * constructor argument and a MembersInjector. newInstance calls get() on each Provider and passes
 * the new presenter, with membersInjector, to b.a.c_2.a.
 */
package com.zaltevia.presenter;

import android.app.Application;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class RatingPresenter_Factory implements b.a.b_2<RatingPresenter> {

    private final MembersInjector<RatingPresenter> membersInjector;
    private final Provider<AppPreferences> appConfigProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public RatingPresenter_Factory(MembersInjector<RatingPresenter> membersInjector, Provider<AppPreferences> appConfigProvider, Provider<Application> applicationProvider, Provider<AnalyticsTracker> analyticsProvider) {
        // Asserts run only with Java assertions enabled. With them off, a null provider instead
        // fails with a NullPointerException in newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Delegates to newInstance, so both paths build the presenter the same way.
     */
    @Override
    public RatingPresenter b() {
        return newInstance();
    }

    public RatingPresenter newInstance() {
        // Arguments follow RatingPresenter's constructor order: preferences, application,
        // analytics.
        return b.a.c_2.a(membersInjector, new RatingPresenter(appConfigProvider.get(), applicationProvider.get(), analyticsProvider.get()));
    }

    public static b.a.b_2<RatingPresenter> create(MembersInjector<RatingPresenter> membersInjector, Provider<AppPreferences> appConfigProvider, Provider<Application> applicationProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new RatingPresenter_Factory(membersInjector, appConfigProvider, applicationProvider, analyticsProvider);
    }
}
