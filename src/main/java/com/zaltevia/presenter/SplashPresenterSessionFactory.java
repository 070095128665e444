/*
 * Builds PrivacyPresenter instances for Dagger. Each get() call constructs a new presenter from
 * one Preferences value, then runs the given members injector on it and returns it.
 */
package com.zaltevia.presenter;

import com.zaltevia.b.network.Preferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SplashPresenterSessionFactory implements Factory {
  private final MembersInjector<PrivacyPresenter> provider;

  private final Provider<Preferences> sessionProvider;

  public SplashPresenterSessionFactory(MembersInjector<PrivacyPresenter> provider, Provider<Preferences> sessionProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as it is.
    assert provider != null;
    this.provider = provider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PrivacyPresenter get() {  
    // Member injection runs only after construction, on the finished presenter.
    return MembersInjectors.injectMembers(
        provider, new PrivacyPresenter(sessionProvider.get()));
  }

  public static Factory<PrivacyPresenter> create(MembersInjector<PrivacyPresenter> provider, Provider<Preferences> sessionProvider) {  
    return new SplashPresenterSessionFactory(provider, sessionProvider);
  }
}
