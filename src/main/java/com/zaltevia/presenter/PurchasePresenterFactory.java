/*
 * Builds PurchasePresenter instances. The constructor keeps a MembersInjector and five providers,
 * and b() forwards to providePurchasePresenter. That method calls get() on each provider, creates
 * the presenter, and passes it with presenterProvider to b.a.c_2.a. create() only wraps the
 * constructor.
 */
package com.zaltevia.presenter;

import com.zaltevia.billing.SessionManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class PurchasePresenterFactory implements b.a.b_2 {
  private final MembersInjector<PurchasePresenter> presenterProvider;

  private final Provider<SessionManager> userRepositoryProvider;

  private final Provider<com.zaltevia.di.module.SchedulerProvider> schedulerProvider;

  private final Provider<com.zaltevia.billing.InAppBillingManager> billingProvider;

  private final Provider<com.zaltevia.core.socket.EventBus> clientProvider;

  /**
   * Provides AppPreferences despite its name; it fills PurchasePresenter's last parameter, which
   * the presenter stores as purchaseListener.
   */
  private final Provider<com.zaltevia.billing.AppPreferences> analyticsProvider;

  @Override
  public Object b() {
    return providePurchasePresenter();
  }

  public PurchasePresenterFactory(
      MembersInjector<PurchasePresenter> presenterProvider,
      Provider<SessionManager> userRepositoryProvider,
      Provider<com.zaltevia.di.module.SchedulerProvider> schedulerProvider,
      Provider<com.zaltevia.billing.InAppBillingManager> billingProvider,
      Provider<com.zaltevia.core.socket.EventBus> clientProvider,
      Provider<com.zaltevia.billing.AppPreferences> analyticsProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails at its first get() call.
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
    // Arguments follow the PurchasePresenter constructor by position: SessionManager,
    // SchedulerProvider, InAppBillingManager, EventBus, AppPreferences. Each provider's get() runs
    // once per call, and every call creates a new presenter.
    return b.a.c_2.a(
        presenterProvider,
        new PurchasePresenter(
            userRepositoryProvider.get(),
            schedulerProvider.get(),
            billingProvider.get(),
            clientProvider.get(),
            analyticsProvider.get()));
  }

  /**
   * Same parameter order as the constructor; the two must change together, because the values are
   * passed by position.
   */
  public static b.a.b_2<PurchasePresenter> create(
      MembersInjector<PurchasePresenter> presenterProvider,
      Provider<SessionManager> userRepositoryProvider,
      Provider<com.zaltevia.di.module.SchedulerProvider> schedulerProvider,
      Provider<com.zaltevia.billing.InAppBillingManager> billingProvider,
      Provider<com.zaltevia.core.socket.EventBus> clientProvider,
      Provider<com.zaltevia.billing.AppPreferences> analyticsProvider) {
    return new PurchasePresenterFactory(
        presenterProvider,
        userRepositoryProvider,
        schedulerProvider,
        billingProvider,
        clientProvider,
        analyticsProvider);
  }
}
