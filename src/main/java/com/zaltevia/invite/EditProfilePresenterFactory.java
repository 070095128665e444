/*
 * Creates EditProfilePresenter instances for dependency injection. On each get() it resolves nine
 * providers and passes the results in constructor order to a new presenter. It then runs the
 * presenter through the stored MembersInjector via MembersInjectors.injectMembers and returns the
 * result. Constructor dependencies and member injection are therefore both done before any caller
 * receives the presenter. newFactory wraps the constructor as a typed Factory.
 */
package com.zaltevia.invite;

import android.app.Application;

import com.belvorix.android.facebook.Facebook;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;

import java.text.DateFormat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EditProfilePresenterFactory implements Factory {
  private final MembersInjector<EditProfilePresenter> membersInjector;
  /**
   * Supplies the presenter's userRepository argument, the SessionManager used for loading, saving,
   * the age range and logout.
   */
  private final Provider<SessionManager> sessionStoreProvider;
  private final Provider<ApiService> userServiceProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<DateFormat> dateFormatProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  /**
   * Supplies the billing manager whose state stream the presenter shows as a balance.
   */
  private final Provider<InAppBillingManager> profileRepositoryProvider;
  private final Provider<Facebook> facebookProvider;
  /**
   * Supplies the presenter's session argument, used for shouldEnqueueNewUser and the announcement
   * country.
   */
  private final Provider<AppPreferences> sessionManagerProvider;
  
  /**
   * All ten arguments are checked only by asserts, which are skipped unless assertions are
   * enabled.
   */
  public EditProfilePresenterFactory(MembersInjector<EditProfilePresenter> membersInjector, Provider<SessionManager> sessionStoreProvider, Provider<ApiService> userServiceProvider, Provider<SchedulerProvider> schedulersProvider, Provider<Application> applicationProvider, Provider<DateFormat> dateFormatProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<InAppBillingManager> profileRepositoryProvider, Provider<Facebook> facebookProvider, Provider<AppPreferences> sessionManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }
  
  /**
   * The raw Factory type makes get() return Object, while createEditProfilePresenter keeps the
   * presenter type.
   */
  @Override
  public final Object get() {
    return createEditProfilePresenter();
  }
  
  /**
   * Each call builds a new presenter from freshly resolved providers. The argument order must
   * follow the presenter constructor, not the field order.
   */
  public EditProfilePresenter createEditProfilePresenter() {
    return MembersInjectors.injectMembers(membersInjector, new EditProfilePresenter(sessionStoreProvider.get(), userServiceProvider.get(), schedulersProvider.get(), applicationProvider.get(), dateFormatProvider.get(), analyticsProvider.get(), profileRepositoryProvider.get(), facebookProvider.get(), sessionManagerProvider.get()));
  }
  
  /**
   * Static route to the constructor, typed as Factory<EditProfilePresenter>.
   */
  public static Factory<EditProfilePresenter> newFactory(MembersInjector<EditProfilePresenter> membersInjector, Provider<SessionManager> sessionStoreProvider, Provider<ApiService> userServiceProvider, Provider<SchedulerProvider> schedulersProvider, Provider<Application> applicationProvider, Provider<DateFormat> dateFormatProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<InAppBillingManager> profileRepositoryProvider, Provider<Facebook> facebookProvider, Provider<AppPreferences> sessionManagerProvider) {  
    return new EditProfilePresenterFactory(membersInjector, sessionStoreProvider, userServiceProvider, schedulersProvider, applicationProvider, dateFormatProvider, analyticsProvider, profileRepositoryProvider, facebookProvider, sessionManagerProvider);
  }
}
