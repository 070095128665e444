/*
 * Fills a FeaturedUsersFragment from three providers: the tracker and ReadyPresenter go through
 * the base-fragment helpers, and a PermissionHelper is written straight to permissionHelper.
 * injectMembers reads the providers in that fixed order on every call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.core.screens.ReadyPresenter;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeaturedUsersFragment_MembersInjector implements MembersInjector<FeaturedUsersFragment> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<ReadyPresenter> readyPresenterProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;

  public FeaturedUsersFragment_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<ReadyPresenter> readyPresenterProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    // These asserts are skipped unless Java assertions are enabled; without them, a null provider
    // is only caught when injectMembers calls get.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert readyPresenterProvider != null;
    this.readyPresenterProvider = readyPresenterProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<FeaturedUsersFragment> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<ReadyPresenter> readyPresenterProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new FeaturedUsersFragment_MembersInjector(
        trackerProvider, readyPresenterProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(FeaturedUsersFragment instance) {
    // Rejects a null fragment before any provider is read, so nothing is half-injected in that
    // case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectTracker(instance, trackerProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, readyPresenterProvider);
    // This is the only dependency the injector assigns directly; the other two are set through the
    // base helpers.
    instance.permissionHelper = permissionHelperProvider.get();
  }
}
