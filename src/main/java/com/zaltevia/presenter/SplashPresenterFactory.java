/*
 * Builds SplashPresenter instances for Dagger. get() pulls one value from each of the six
 * providers, calls the constructor in its parameter order, then runs the members injector on the
 * new presenter and returns it. Every get() call creates a new presenter, and create is a static
 * shortcut for the constructor.
 */
package com.zaltevia.presenter;

import android.app.Application;

import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.Item;
import com.zaltevia.core.socket.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory {
  private final MembersInjector<SplashPresenter> provider;

  /**
   * Despite its name, this supplies the Preferences that SplashPresenter keeps as its session.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<SessionManager> chatManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Item> configProvider;

  private final Provider<Application> applicationProvider;

  public SplashPresenterFactory(
      MembersInjector<SplashPresenter> provider,
      Provider<Preferences> preferencesProvider,
      Provider<SessionManager> chatManagerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Item> configProvider,
      Provider<Application> applicationProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as it is.
    assert provider != null;
    this.provider = provider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SplashPresenter get() {  
    // The order must match SplashPresenter's constructor: Preferences, SessionManager, schedulers,
    // EventBus, Item config, Application.
    return MembersInjectors.injectMembers(
        provider,
        new SplashPresenter(
            preferencesProvider.get(),
            chatManagerProvider.get(),
            schedulersProvider.get(),
            eventBusProvider.get(),
            configProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Same as calling the constructor, typed as a Factory of SplashPresenter for the caller.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> provider,
      Provider<Preferences> preferencesProvider,
      Provider<SessionManager> chatManagerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Item> configProvider,
      Provider<Application> applicationProvider) {  
    return new SplashPresenterFactory(
        provider,
        preferencesProvider,
        chatManagerProvider,
        schedulersProvider,
        eventBusProvider,
        configProvider,
        applicationProvider);
  }
}
