/*
 * Fills a FeedbackActivity's injected members from two providers. The analytics tracker goes
 * through the shared base activity injector, and the presenter field gets the value of
 * presenterProvider.get. Instances are built through create or the constructor.
 */
package com.zaltevia.melon.settings;

import com.zaltevia.core.feedback.FeedbackPresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector
    implements MembersInjector<FeedbackActivity> {
  private final Provider<AnalyticsTracker> navigatorProvider;
  private final Provider<FeedbackPresenter> presenterProvider;

  public FeedbackActivity_MembersInjector(
      Provider<AnalyticsTracker> navigatorProvider,
      Provider<FeedbackPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null presenter provider
    // fails only later, in injectMembers.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<AnalyticsTracker> navigatorProvider,
      Provider<FeedbackPresenter> presenterProvider) {
    return new FeedbackActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // Rejects null explicitly so that the failure names the injection instead of an arbitrary
    // field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity members are filled first, then the feedback presenter.
    BaseActivityMembersInjector.injectAnalytics(instance, navigatorProvider);
    instance.presenter = presenterProvider.get();
  }
}
