/*
 * Creates StorePresenter instances for dependency injection. Each get() resolves the billing
 * manager, schedulers and analytics providers, builds a new StorePresenter with them, and runs the
 * stored MembersInjector over it before returning it.
 */
package com.zaltevia.invite;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class StorePresenterFactory implements Factory {
  private final MembersInjector<StorePresenter> membersInjector;
  private final Provider<InAppBillingManager> billingManagerProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  
  /**
   * Null arguments are caught only by asserts, which are skipped unless assertions are enabled.
   */
  public StorePresenterFactory(MembersInjector<StorePresenter> membersInjector, Provider<InAppBillingManager> billingManagerProvider, Provider<SchedulerProvider> schedulersProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }
  
  /**
   * The raw Factory type makes get() return Object, while createStorePresenter keeps the presenter
   * type.
   */
  @Override
  public final Object get() {
    return createStorePresenter();
  }
  
  /**
   * The argument order must match the StorePresenter constructor: billing manager, schedulers,
   * analytics.
   */
  public StorePresenter createStorePresenter() {
    return MembersInjectors.injectMembers(membersInjector, new StorePresenter(billingManagerProvider.get(), schedulersProvider.get(), analyticsProvider.get()));
  }
  
  /**
   * Static route to the constructor, typed as Factory<StorePresenter>.
   */
  public static Factory<StorePresenter> newFactory(MembersInjector<StorePresenter> membersInjector, Provider<InAppBillingManager> billingManagerProvider, Provider<SchedulerProvider> schedulersProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    return new StorePresenterFactory(membersInjector, billingManagerProvider, schedulersProvider, analyticsProvider);
  }
}
