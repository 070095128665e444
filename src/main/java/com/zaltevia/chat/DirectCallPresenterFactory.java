/*
 * Dagger factory for DirectCallPresenter; create is the static entry point, and get simply
 * delegates to newInstance.
 */
package com.zaltevia.chat;

import com.zaltevia.billing.RealmManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get returns a new DirectCallPresenter, built with the current RealmManager and then
 * member-injected.
 */
public final class DirectCallPresenterFactory implements
    Factory {
  private final MembersInjector<DirectCallPresenter> membersInjector;

  private final Provider<RealmManager> sessionProvider;

  @Override
  public Object get() {
      return newInstance();

  }
  public DirectCallPresenterFactory(
      MembersInjector<DirectCallPresenter> membersInjector,
      Provider<RealmManager> sessionProvider) {
    // These checks run only when the JVM has assertions enabled; without them a null provider is
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public DirectCallPresenter newInstance() {
    // The RealmManager provider is asked again on each call, so presenters share a RealmManager
    // only if the provider returns the same one.
    return MembersInjectors.injectMembers(membersInjector,
        new DirectCallPresenter(sessionProvider.get()));
  }

  public static Factory<DirectCallPresenter> create(
      MembersInjector<DirectCallPresenter> membersInjector,
      Provider<RealmManager> sessionProvider) {
    return new DirectCallPresenterFactory(membersInjector, sessionProvider);
  }
}
