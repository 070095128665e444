/*
 * Injects a GeoFilterFragment entirely through BaseFragmentMembersInjector. After a null check on
 * the target, the AnalyticsTracker provider and then the GeoFilterPresenter provider are handed to
 * the base injector. This injector sets no fields itself; it only holds and forwards its two
 * providers.
 */
package com.zaltevia.melon.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zaltevia.core.premium.GeoFilterPresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseFragmentMembersInjector;

public final class GeoFilterFragmentMembersInjector implements MembersInjector<GeoFilterFragment> {
    private final Provider<AnalyticsTracker> dispatcherProvider;
    private final Provider<GeoFilterPresenter> geoFilterProvider;

    public GeoFilterFragmentMembersInjector(Provider<AnalyticsTracker> dispatcherProvider,
                                            Provider<GeoFilterPresenter> geoFilterProvider) {
        // Null providers are rejected here only when Java assertions are enabled.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert geoFilterProvider != null;
        this.geoFilterProvider = geoFilterProvider;
    }

    public static MembersInjector<GeoFilterFragment> create(
            Provider<AnalyticsTracker> dispatcherProvider,
            Provider<GeoFilterPresenter> geoFilterProvider) {
        return new GeoFilterFragmentMembersInjector(
                dispatcherProvider,
                geoFilterProvider);
    }

    @Override
    public void injectMembers(GeoFilterFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectDispatcher(instance, dispatcherProvider);
        // The presenter provider is forwarded as a Provider; this class never calls get on it.
        BaseFragmentMembersInjector.injectPresenter(instance, geoFilterProvider);
    }
}
