package com.zaltevia.presenter;

import com.zaltevia.billing.SessionManager;

public final class PurchasePresenterFactory implements b.a.b_2 {
  private final b.a_2<PurchasePresenter> presenterProvider;

  private final javax.a.a_2<SessionManager> userRepositoryProvider;

  private final javax.a.a_2<com.zaltevia.di.module.SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<com.zaltevia.billing.InAppBillingManager> billingProvider;

  private final javax.a.a_2<com.zaltevia.core.socket.EventBus> clientProvider;

  private final javax.a.a_2<com.zaltevia.billing.AppPreferences> analyticsProvider;

  @Override
  public Object b() {
    return providePurchasePresenter();
  }

  public PurchasePresenterFactory(
      b.a_2<PurchasePresenter> presenterProvider,
      javax.a.a_2<SessionManager> userRepositoryProvider,
      javax.a.a_2<com.zaltevia.di.module.SchedulerProvider> schedulerProvider,
      javax.a.a_2<com.zaltevia.billing.InAppBillingManager> billingProvider,
      javax.a.a_2<com.zaltevia.core.socket.EventBus> clientProvider,
      javax.a.a_2<com.zaltevia.billing.AppPreferences> analyticsProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails at its first b() call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public PurchasePresenter providePurchasePresenter() {
    // Arguments are positional and must follow the PurchasePresenter constructor's order.
    // analyticsProvider holds AppPreferences and becomes the presenter's purchaseListener;
    // clientProvider supplies the EventBus.
    return b.a.c_2.a(
        presenterProvider,
        new PurchasePresenter(
            userRepositoryProvider.b(),
            schedulerProvider.b(),
            billingProvider.b(),
            clientProvider.b(),
            analyticsProvider.b()));
  }

  /**
   * Only forwards to the constructor, with the parameters in the same order.
   */
  public static b.a.b_2<PurchasePresenter> create(
      b.a_2<PurchasePresenter> presenterProvider,
      javax.a.a_2<SessionManager> userRepositoryProvider,
      javax.a.a_2<com.zaltevia.di.module.SchedulerProvider> schedulerProvider,
      javax.a.a_2<com.zaltevia.billing.InAppBillingManager> billingProvider,
      javax.a.a_2<com.zaltevia.core.socket.EventBus> clientProvider,
      javax.a.a_2<com.zaltevia.billing.AppPreferences> analyticsProvider) {
    return new PurchasePresenterFactory(
        presenterProvider,
        userRepositoryProvider,
        schedulerProvider,
        billingProvider,
        clientProvider,
        analyticsProvider);
  }
}
