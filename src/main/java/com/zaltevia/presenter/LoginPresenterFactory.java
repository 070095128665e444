/*
 * Builds LoginPresenter instances for Dagger. get() pulls one value from each of the six
 * providers, calls the constructor in its parameter order, then runs the members injector on the
 * new presenter and returns it. Every get() call creates a new presenter.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.socket.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory {
  private final MembersInjector<LoginPresenter> provider;

  private final Provider<ApiService> apiProvider;

  /**
   * Supplies the Preferences that LoginPresenter uses to save and clear the login token.
   */
  private final Provider<Preferences> sessionProvider;

  /**
   * Despite its name, this supplies the EventBus that LoginPresenter notifies after a login.
   */
  private final Provider<EventBus> preferencesProvider;

  private final Provider<SessionManager> chatManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> provider,
      Provider<ApiService> apiProvider,
      Provider<Preferences> sessionProvider,
      Provider<EventBus> preferencesProvider,
      Provider<SessionManager> chatManagerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AnalyticsTracker> analyticsProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as it is.
    assert provider != null;
    this.provider = provider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoginPresenter get() {  
    // The order must match LoginPresenter's constructor: api, Preferences, EventBus,
    // SessionManager, schedulers, analytics. Member injection runs on the finished instance.
    return MembersInjectors.injectMembers(
        provider,
        new LoginPresenter(
            apiProvider.get(),
            sessionProvider.get(),
            preferencesProvider.get(),
            chatManagerProvider.get(),
            schedulersProvider.get(),
            analyticsProvider.get()));
  }

  /**
   * Same as calling the constructor, typed as a Factory of LoginPresenter for the caller.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> provider,
      Provider<ApiService> apiProvider,
      Provider<Preferences> sessionProvider,
      Provider<EventBus> preferencesProvider,
      Provider<SessionManager> chatManagerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AnalyticsTracker> analyticsProvider) {  
    return new LoginPresenterFactory(
        provider,
        apiProvider,
        sessionProvider,
        preferencesProvider,
        chatManagerProvider,
        schedulersProvider,
        analyticsProvider);
  }
}
