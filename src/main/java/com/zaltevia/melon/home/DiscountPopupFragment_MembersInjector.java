/*
 * Fills a DiscountPopupFragment with a tracker and a PurchaseScreen presenter, both handed to the
 * base-fragment helpers rather than set on fields here. The providers are fixed at construction
 * and read on each injectMembers call.
 */
package com.zaltevia.melon.home;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.screens.PurchaseScreen;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DiscountPopupFragment_MembersInjector implements MembersInjector<DiscountPopupFragment> {

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<PurchaseScreen> purchaseScreenProvider;

  public DiscountPopupFragment_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<PurchaseScreen> purchaseScreenProvider) {
    // The asserts run only when Java assertions are enabled, so without them they do not stop a
    // null provider from being stored.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert purchaseScreenProvider != null;
    this.purchaseScreenProvider = purchaseScreenProvider;
  }

  public static MembersInjector<DiscountPopupFragment> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<PurchaseScreen> purchaseScreenProvider) {
    return new DiscountPopupFragment_MembersInjector(trackerProvider, purchaseScreenProvider);
  }

  @Override
  public void injectMembers(DiscountPopupFragment instance) {
    // Null targets fail here, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectTracker(instance, trackerProvider);
    BaseFragmentMembersInjector.injectPresenter(instance, purchaseScreenProvider);
  }
}
