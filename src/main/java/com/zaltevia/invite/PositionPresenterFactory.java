/*
 * Creates a new PositionPresenter on each get through its no-argument constructor. It then runs
 * the members injector on the object before returning it; no instance is cached.
 */
package com.zaltevia.invite;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PositionPresenterFactory implements Factory<PositionPresenter> {

  private final MembersInjector<PositionPresenter> membersInjector;

  public PositionPresenterFactory(MembersInjector<PositionPresenter> membersInjector) {
    // This assert is checked only with assertions enabled. Otherwise a null injector is stored as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PositionPresenter get() {
    return newInstance();
  }

  public PositionPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new PositionPresenter());
  }

  public static Factory<PositionPresenter> create(MembersInjector<PositionPresenter> membersInjector) {
    return new PositionPresenterFactory(membersInjector);
  }
}
