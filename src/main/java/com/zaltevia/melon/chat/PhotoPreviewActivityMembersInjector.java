/*
 * Injects a PhotoPreviewActivity. The AnalyticsTracker provider goes to
 * BaseActivityMembersInjector for the base-class field, and the ProductScreen provider is read
 * once to set presenter. Both providers are stored at construction and read only inside
 * injectMembers, once per call.
 */
package com.zaltevia.melon.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zaltevia.core.ui.ProductScreen;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseActivityMembersInjector;

public final class PhotoPreviewActivityMembersInjector implements MembersInjector<PhotoPreviewActivity> {
    private final Provider<AnalyticsTracker> dispatcherProvider;
    private final Provider<ProductScreen> photoProvider;

    public PhotoPreviewActivityMembersInjector(Provider<AnalyticsTracker> dispatcherProvider,
                                               Provider<ProductScreen> photoProvider) {
        // These are Java asserts, so a null provider is caught here only when assertions are
        // enabled.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert photoProvider != null;
        this.photoProvider = photoProvider;
    }

    public static MembersInjector<PhotoPreviewActivity> create(
            Provider<AnalyticsTracker> dispatcherProvider,
            Provider<ProductScreen> photoProvider) {
        return new PhotoPreviewActivityMembersInjector(
                dispatcherProvider,
                photoProvider);
    }

    @Override
    public void injectMembers(PhotoPreviewActivity instance) {
        // Rejects a null target before either provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectDispatcher(instance, dispatcherProvider);
        instance.presenter = photoProvider.get();
    }
}
