package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new PurchasePresenter2 from the three providers, then runs
 * the members injector on it.
 */
public final class PurchasePresenterFactory2 implements Factory<PurchasePresenter2> {

    private final MembersInjector<PurchasePresenter2> membersInjector;
    private final Provider<InAppBillingManager> billingManagerProvider ;
    private final Provider<AnalyticsTracker> analyticsProvider ;
    private final Provider<SchedulerProvider> schedulerProviderProvider ;

    public PurchasePresenterFactory2(
            MembersInjector<PurchasePresenter2> membersInjector,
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
    public PurchasePresenter2 get() {
        // Nothing is cached: every call yields a fresh presenter built from the providers' current
        // values.
        return create();
    }

    public PurchasePresenter2 create() {
        return MembersInjectors.injectMembers(
                membersInjector, new PurchasePresenter2(billingManagerProvider.get(), analyticsProvider.get(), schedulerProviderProvider.get()));
    }

    /**
     * Equivalent to calling the constructor with the same arguments in the same order.
     */
    public static Factory<PurchasePresenter2> create(
            MembersInjector<PurchasePresenter2> membersInjector,
            Provider<InAppBillingManager> billingManagerProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return new PurchasePresenterFactory2(membersInjector, billingManagerProvider, analyticsProvider, schedulerProviderProvider);
    }
}
