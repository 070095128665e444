/*
 * Fills in the members of a VideoChatScene after it is built: injectMembers refuses null with a
 * NullPointerException, then hands the instance to BaseInjector twice, first with the
 * DirectVideoPresenter provider and then with the scheduler provider.
 */
package com.zaltevia.chat;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatPresenterMembersInjector implements MembersInjector<VideoChatScene> {
  private final Provider<DirectVideoPresenter> directVideoPresenterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatPresenterMembersInjector(
      Provider<DirectVideoPresenter> directVideoPresenterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    assert directVideoPresenterProvider != null;
    this.directVideoPresenterProvider = directVideoPresenterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<VideoChatScene> create(
      Provider<DirectVideoPresenter> directVideoPresenterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatPresenterMembersInjector(directVideoPresenterProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(VideoChatScene instance) {
    // Null is refused before BaseInjector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseInjector.injectDirectVideoPresenter(instance, directVideoPresenterProvider);
    BaseInjector.injectSchedulers(instance, schedulerProvider);
  }
}
