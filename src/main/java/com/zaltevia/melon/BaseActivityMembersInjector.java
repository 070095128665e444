/*
 * Fills a BaseActivity's analytics and presenter fields from two providers; a(instance) sets both,
 * while the static helpers set only analytics from a javax.inject.Provider.
 */
package com.zaltevia.melon;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.Presenter;
import com.zaltevia.core.View2;

public final class BaseActivityMembersInjector<T extends Presenter<E>, E extends View2> implements b.a_2<BaseActivity<T,E>> {
  private javax.a.a_2<AnalyticsTracker> analyticsProvider;
  private javax.a.a_2<T> presenterProvider;

  public BaseActivityMembersInjector(javax.a.a_2<AnalyticsTracker> analyticsProvider, javax.a.a_2<T> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same effect as injectAnalytics, to which it delegates.
   */
  public static <T extends Presenter<E>, E extends View2> void injectTracker(
      BaseActivity<T,E> instance, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    injectAnalytics(instance, analyticsProvider);
  }

  /**
   * Also delegates to injectAnalytics, so it sets analytics only.
   */
  public static <T extends Presenter<E>, E extends View2> void injectDispatcher(
      BaseActivity<T,E> instance, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    injectAnalytics(instance, analyticsProvider);
  }

  /**
   * A null instance is rejected with NullPointerException before either provider is touched;
   * analytics is assigned before presenter.
   */
  @Override
  public void a(BaseActivity<T,E> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.b();
    instance.presenter = presenterProvider.b();
  }

  public static <T extends Presenter<E>, E extends View2> void injectAnalytics(
      BaseActivity<T,E> instance, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
