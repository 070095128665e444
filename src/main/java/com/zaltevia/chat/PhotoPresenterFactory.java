/*
 * Dagger factory for PhotoPresenter: get delegates to newInstance, which builds a presenter
 * through the package-private no-argument constructor and member-injects it.
 */
package com.zaltevia.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PhotoPresenterFactory implements
    Factory {
  private final MembersInjector<PhotoPresenter> membersInjector;

  @Override
  public Object get() {
      return newInstance();
  }
  public PhotoPresenterFactory(
      MembersInjector<PhotoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public PhotoPresenter newInstance() {
    // A fresh presenter is made on each call; none is cached.
    return MembersInjectors.injectMembers(membersInjector,
        new PhotoPresenter());
  }

  public static Factory<PhotoPresenter> create(
      MembersInjector<PhotoPresenter> membersInjector) {
    return new PhotoPresenterFactory(membersInjector);
  }
}
