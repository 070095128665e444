package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new DiscountPresenter from the three providers, then runs
 * the members injector on it.
 */
public final class DiscountPresenterFactory implements Factory<DiscountPresenter> {

    private final MembersInjector<DiscountPresenter> membersInjector;
    private final Provider<InAppBillingManager> billingManagerProvider ;
    private final Provider<AnalyticsTracker> analyticsProvider ;
    private final Provider<SchedulerProvider> schedulerProviderProvider ;

    public DiscountPresenterFactory(
            MembersInjector<DiscountPresenter> membersInjector,
            Provider<InAppBillingManager> billingManagerProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        // These asserts only run when JVM assertions are enabled. Without them, a null provider
        // fails later, on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert billingManagerProvider != null;
        this.billingManagerProvider = billingManagerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    @Override
    public DiscountPresenter get() {
        // Nothing is cached: every call yields a fresh presenter built from the providers' current
        // values.
        return create();
    }

    public DiscountPresenter create() {
        return MembersInjectors.injectMembers(
                membersInjector, new DiscountPresenter(billingManagerProvider.get(), analyticsProvider.get(), schedulerProviderProvider.get()));
    }

    /**
     * Equivalent to calling the constructor with the same arguments in the same order.
     */
    public static Factory<DiscountPresenter> create(
            MembersInjector<DiscountPresenter> membersInjector,
            Provider<InAppBillingManager> billingManagerProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return new DiscountPresenterFactory(membersInjector, billingManagerProvider, analyticsProvider, schedulerProviderProvider);
    }
}
