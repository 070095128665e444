/*
 * Fills an EmailAssociationActivity from three providers: the tracker through the base-activity
 * helper, then a SettingsPresenter into presenter and a SessionManager into profileManager. Each
 * injectMembers call reads every provider once, in that order.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.core.screens.SettingsPresenter;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EmailAssociationActivity_MembersInjector implements MembersInjector<EmailAssociationActivity> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<SettingsPresenter> settingsPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public EmailAssociationActivity_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // With Java assertions disabled these checks do nothing, and a null provider is only noticed
    // when injectMembers calls get on it.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<EmailAssociationActivity> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new EmailAssociationActivity_MembersInjector(
        trackerProvider, settingsPresenterProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(EmailAssociationActivity instance) {
    // A null activity throws before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The tracker is set first, so if a later provider throws, the activity is left with only the
    // tracker injected.
    BaseActivityMembersInjector.injectTracker(instance, trackerProvider);
    instance.presenter = settingsPresenterProvider.get();
    instance.profileManager = sessionManagerProvider.get();
  }
}
