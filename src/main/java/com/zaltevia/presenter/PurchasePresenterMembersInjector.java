/*
 * Fills injected members of an existing PurchasePresenter. create() or the constructor stores a
 * provider of DirectVideoPresenter and one of SchedulerProvider. a(instance) rejects null with a
 * NullPointerException, then hands the instance and each provider to BaseInjector, one call per
 * provider.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.BaseInjector;
import javax.inject.Provider;

public final class PurchasePresenterMembersInjector
    implements b.a_2<PurchasePresenter> {
  /**
   * Named billingProvider but typed DirectVideoPresenter; it goes to injectDirectVideoPresenter,
   * not to any billing member.
   */
  private final Provider<com.zaltevia.billing.DirectVideoPresenter>
      billingProvider;

  private final Provider<com.zaltevia.di.module.SchedulerProvider>
      schedulerProvider;

  public PurchasePresenterMembersInjector(
      Provider<com.zaltevia.billing.DirectVideoPresenter> billingProvider,
      Provider<com.zaltevia.di.module.SchedulerProvider> schedulerProvider) {
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public static b.a_2<PurchasePresenter> create(
      Provider<com.zaltevia.billing.DirectVideoPresenter> billingProvider,
      Provider<com.zaltevia.di.module.SchedulerProvider> schedulerProvider) {
    return new PurchasePresenterMembersInjector(
        billingProvider, schedulerProvider);
  }

  @Override
  public void a(PurchasePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseInjector.injectDirectVideoPresenter(instance, billingProvider);
    BaseInjector.injectSchedulerProvider(instance, schedulerProvider);
  }
}
