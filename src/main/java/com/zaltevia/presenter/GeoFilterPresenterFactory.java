/*
 * Builds GeoFilterPresenter instances for Dagger. get() pulls one value from each of the four
 * providers and passes them to the constructor in its parameter order. It then runs the members
 * injector on the new presenter and returns it. Every get() call creates a new presenter, and
 * create is a static shortcut for the constructor.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GeoFilterPresenterFactory implements Factory {
  private final MembersInjector<GeoFilterPresenter> provider;

  private final Provider<AppPreferences> chatServiceProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<InAppBillingManager> userSessionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public GeoFilterPresenterFactory(
      MembersInjector<GeoFilterPresenter> provider,
      Provider<AppPreferences> chatServiceProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InAppBillingManager> userSessionProvider,
      Provider<AnalyticsTracker> analyticsProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as it is.
    assert provider != null;
    this.provider = provider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GeoFilterPresenter get() {  
    // The arguments follow GeoFilterPresenter's constructor order: preferences, schedulers,
    // billing manager, analytics. Member injection runs only after construction, on the finished
    // instance.
    return MembersInjectors.injectMembers(
        provider,
        new GeoFilterPresenter(
            chatServiceProvider.get(),
            schedulersProvider.get(),
            userSessionProvider.get(),
            analyticsProvider.get()));
  }

  /**
   * Same as calling the constructor, typed as a Factory of GeoFilterPresenter for the caller.
   */
  public static Factory<GeoFilterPresenter> create(
      MembersInjector<GeoFilterPresenter> provider,
      Provider<AppPreferences> chatServiceProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<InAppBillingManager> userSessionProvider,
      Provider<AnalyticsTracker> analyticsProvider) {  
    return new GeoFilterPresenterFactory(
        provider,
        chatServiceProvider,
        schedulersProvider,
        userSessionProvider,
        analyticsProvider);
  }
}
