/*
 * Fills a SearchUserActivity with a tracker, via the base-activity helper, and a SearchPresenter
 * in its presenter field. Both providers are held from construction and read once per
 * injectMembers call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.SearchPresenter;
import com.zaltevia.melon.BaseActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchUserActivity_MembersInjector implements MembersInjector<SearchUserActivity> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<SearchPresenter> searchPresenterProvider;

  public SearchUserActivity_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SearchPresenter> searchPresenterProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider fails at its
    // first get.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<SearchUserActivity> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<SearchPresenter> searchPresenterProvider) {
    return new SearchUserActivity_MembersInjector(trackerProvider, searchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchUserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only on failure: the tracker is set before the presenter provider is asked.
    BaseActivityMembersInjector.injectTracker(instance, trackerProvider);
    instance.presenter = searchPresenterProvider.get();
  }
}
