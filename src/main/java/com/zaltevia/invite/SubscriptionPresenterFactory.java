/*
 * Builds SubscriptionPresenter instances for Dagger. Each get takes a fresh billing manager,
 * scheduler provider, app preferences and analytics tracker from their providers and constructs
 * the presenter with them. It then runs the members injector on the new object before returning
 * it. Nothing is cached, so each get gives a separate presenter with its own product fields and
 * subscription list.
 */
package com.zaltevia.invite;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SubscriptionPresenterFactory implements Factory<SubscriptionPresenter> {

  private final MembersInjector<SubscriptionPresenter> membersInjector;

  private final Provider<InAppBillingManager> billingProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppPreferences> configProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public SubscriptionPresenterFactory(
      MembersInjector<SubscriptionPresenter> membersInjector,
      Provider<InAppBillingManager> billingProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> configProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // These asserts act only when assertions are enabled. Otherwise a null argument is stored as
    // given and goes unnoticed until it is used.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SubscriptionPresenter get() {
    return newInstance();
  }

  public SubscriptionPresenter newInstance() {
    // The argument order must match the SubscriptionPresenter constructor: billing, schedulers,
    // preferences, analytics. Member injection runs after construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SubscriptionPresenter(
            billingProvider.get(),
            schedulersProvider.get(),
            configProvider.get(),
            analyticsProvider.get()));
  }

  public static Factory<SubscriptionPresenter> create(
      MembersInjector<SubscriptionPresenter> membersInjector,
      Provider<InAppBillingManager> billingProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppPreferences> configProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // A static equivalent of the constructor, returned as the Factory interface type.
    return new SubscriptionPresenterFactory(
        membersInjector, billingProvider, schedulersProvider, configProvider, analyticsProvider);
  }
}
