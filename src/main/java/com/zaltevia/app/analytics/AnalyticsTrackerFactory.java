/*
 * Dagger factory that builds a new AnalyticsTracker on each get, reading the application, the
 * analytics service and the screen queue from their providers at that moment. The static of method
 * wraps the three providers in a factory, and no tracker is cached here.
 */
package com.zaltevia.app.analytics;

import android.app.Application;

import com.belvorix.android.analytics.AnalyticsService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticsTrackerFactory
        implements Factory<AnalyticsTracker> {
    private final Provider<Application> applicationProvider;

    private final Provider<AnalyticsService> eventListenerProvider;

    private final Provider<ScreenQueue> screenHistoryProvider;

    public AnalyticsTrackerFactory(Provider<Application> applicationProvider, Provider<AnalyticsService> eventListenerProvider, Provider<ScreenQueue> screenHistoryProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider shows
        // up as a NullPointerException on the first get.
        assert applicationProvider !=
                null;
        this.applicationProvider = applicationProvider;
        assert eventListenerProvider !=
                null;
        this.eventListenerProvider = eventListenerProvider;
        assert screenHistoryProvider !=
                null;
        this.screenHistoryProvider = screenHistoryProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return newAnalyticsTracker();
    }

    public AnalyticsTracker newAnalyticsTracker() {
        // Each call runs the tracker constructor again, which repeats the Google Analytics and
        // Firebase lookups and the service flush.
        return new AnalyticsTracker(applicationProvider.get(),
                eventListenerProvider.get(),
                screenHistoryProvider.get());
    }

    public static Factory<AnalyticsTracker> of(Provider<Application> applicationProvider,
                                                       Provider<AnalyticsService> eventListenerProvider,
                                                       Provider<ScreenQueue> screenHistoryProvider) {
        return new AnalyticsTrackerFactory(applicationProvider, eventListenerProvider, screenHistoryProvider);
    }
}
