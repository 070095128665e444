/*
 * Builds GenderDialogPresenter objects. Each get() takes fresh values from the three providers,
 * passes them to the constructor in its parameter order, and then runs the members injector on the
 * new object so that its remaining fields are set before it is returned.
 */
package com.zaltevia.app.presenter;

import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.core.socket.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GenderDialogPresenter_Factory
    implements Factory<GenderDialogPresenter> {
  /**
   * Sets the presenter's fields that the constructor doesn't take; see
   * GenderDialogPresenter_MembersInjector.
   */
  private final MembersInjector<GenderDialogPresenter> membersInjector;

  private final Provider<InAppBillingManager> billingManagerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  public GenderDialogPresenter_Factory(
      MembersInjector<GenderDialogPresenter> membersInjector,
      Provider<InAppBillingManager> billingManagerProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only with JVM assertions enabled, so otherwise a null passes here and
    // fails on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GenderDialogPresenter get() {
    // No caching: every call builds a new presenter.
    return createPresenter();
  }

  public GenderDialogPresenter createPresenter() {
    // injectMembers returns the same instance it was given, once its fields are set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GenderDialogPresenter(
            billingManagerProvider.get(), preferencesProvider.get(), eventBusProvider.get()));
  }

  /**
   * Static entry point that pairs the injector with the providers.
   */
  public static Factory<GenderDialogPresenter> create(
      MembersInjector<GenderDialogPresenter> membersInjector,
      Provider<InAppBillingManager> billingManagerProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider) {
    return new GenderDialogPresenter_Factory(
        membersInjector, billingManagerProvider, preferencesProvider, eventBusProvider);
  }
}
