/*
 * Fills a BaseFragment's analytics and presenter: a(instance) draws both from the stored
 * providers, while the static helpers each set one field from a javax.inject.Provider.
 */
package com.zaltevia.melon;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.Presenter;
import com.zaltevia.core.View2;

public final class BaseFragmentMembersInjector<T extends Presenter<E>, E extends View2> implements b.a_2<BaseFragment<T, E>> {
  private javax.a.a_2<AnalyticsTracker> analyticsProvider;
  private javax.a.a_2<T> presenterProvider;

  public BaseFragmentMembersInjector(javax.a.a_2<AnalyticsTracker> analyticsProvider, javax.a.a_2<T> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Throws NullPointerException for a null instance before touching either provider; analytics is
   * set first, then presenter.
   */
  @Override
  public void a(BaseFragment<T, E> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.b();
    instance.presenter = presenterProvider.b();
  }

  /**
   * Delegates to injectAnalytics; only analytics changes.
   */
  public static <T extends Presenter<E>, E extends View2> void injectTracker(
      BaseFragment<T, E> instance, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    injectAnalytics(instance, analyticsProvider);
  }

  /**
   * Another alias of injectAnalytics; it sets analytics only.
   */
  public static <T extends Presenter<E>, E extends View2> void injectDispatcher(
      BaseFragment<T, E> instance, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    injectAnalytics(instance, analyticsProvider);
  }

  public static <T extends Presenter<E>, E extends View2> void injectAnalytics(
      BaseFragment<T, E> instance, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The only static helper that sets presenter, calling get() once per call.
   */
  public static <T extends Presenter<E>, E extends View2> void injectPresenter(
      BaseFragment<T, E> instance, javax.inject.Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
