package com.zaltevia.presenter;

import android.app.Application;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;

/**
 * Builds a new RatingPresenter from three providers on every call to b() or newInstance().
 */
public final class RatingPresenter_Factory implements b.a.b_2<RatingPresenter> {

    private final b.a_2<RatingPresenter> membersInjector;
    private final javax.a.a_2<AppPreferences> appConfigProvider;
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<AnalyticsTracker> analyticsProvider;

    public RatingPresenter_Factory(b.a_2<RatingPresenter> membersInjector, javax.a.a_2<AppPreferences> appConfigProvider, javax.a.a_2<Application> applicationProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
        // These asserts check for null only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public RatingPresenter b() {
        return newInstance();
    }

    public RatingPresenter newInstance() {
        // The argument order must match the constructor: preferences, application, analytics. The
        // Application value is injected even though only the constructor stores it.
        return b.a.c_2.a(membersInjector, new RatingPresenter(appConfigProvider.b(), applicationProvider.b(), analyticsProvider.b()));
    }

    public static b.a.b_2<RatingPresenter> create(b.a_2<RatingPresenter> membersInjector, javax.a.a_2<AppPreferences> appConfigProvider, javax.a.a_2<Application> applicationProvider, javax.a.a_2<AnalyticsTracker> analyticsProvider) {
        return new RatingPresenter_Factory(membersInjector, appConfigProvider, applicationProvider, analyticsProvider);
    }
}
