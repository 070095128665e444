/*
 * Dagger factory for UserProfilePresenter: get delegates to newInstance, which builds a presenter
 * with the current RealmManager and then member-injects it; create is the static entry point.
 */
package com.zaltevia.chat;

import com.zaltevia.billing.RealmManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserProfilePresenterFactory implements
    Factory {
  private final MembersInjector<UserProfilePresenter> membersInjector;

  private final Provider<RealmManager> sessionProvider;

  @Override
  public Object get() {
      return newInstance();

  }
  public UserProfilePresenterFactory(
      MembersInjector<UserProfilePresenter> membersInjector,
      Provider<RealmManager> sessionProvider) {
    // Checked only when assertions are enabled; otherwise null providers are stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public UserProfilePresenter newInstance() {
    // The RealmManager provider is asked again on each call, and a fresh presenter is returned
    // each time.
    return MembersInjectors.injectMembers(membersInjector,
        new UserProfilePresenter(sessionProvider.get()));
  }

  public static Factory<UserProfilePresenter> create(
      MembersInjector<UserProfilePresenter> membersInjector,
      Provider<RealmManager> sessionProvider) {
    return new UserProfilePresenterFactory(membersInjector, sessionProvider);
  }
}
