package com.zaltevia.chat;

import com.zaltevia.billing.RealmManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get returns a new ChatPresenter2, built with the current RealmManager and then
 * member-injected.
 */
public final class ChatPresenterFactory2 implements
    Factory {
  private final MembersInjector<ChatPresenter2> membersInjector;

  private final Provider<RealmManager> sessionProvider;

  @Override
  public Object get() {
      return newInstance();

  }
  public ChatPresenterFactory2(
      MembersInjector<ChatPresenter2> membersInjector,
      Provider<RealmManager> sessionProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider shows up
    // later, in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public ChatPresenter2 newInstance() {
    return MembersInjectors.injectMembers(membersInjector,
        new ChatPresenter2(sessionProvider.get()));
  }

  public static Factory<ChatPresenter2> create(
      MembersInjector<ChatPresenter2> membersInjector,
      Provider<RealmManager> sessionProvider) {
    return new ChatPresenterFactory2(membersInjector, sessionProvider);
  }
}
