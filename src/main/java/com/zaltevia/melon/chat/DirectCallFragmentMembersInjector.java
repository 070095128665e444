/*
 * Injects a DirectCallFragment from an AnalyticsTracker provider and a TokenScreen provider. The
 * base-class fields are set first through BaseFragmentMembersInjector. The AnalyticsTracker
 * provider is then read again to fill the fragment's own analytics field.
 */
package com.zaltevia.melon.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zaltevia.core.ui.TokenScreen;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseFragmentMembersInjector;

public final class DirectCallFragmentMembersInjector implements MembersInjector<DirectCallFragment> {
    private final Provider<AnalyticsTracker> dispatcherProvider;
    private final Provider<TokenScreen> directCallProvider;

    public DirectCallFragmentMembersInjector(Provider<AnalyticsTracker> dispatcherProvider,
                                             Provider<TokenScreen> directCallProvider) {
        // These asserts check for null providers only when assertions are enabled at run time.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert directCallProvider != null;
        this.directCallProvider = directCallProvider;
    }

    public static MembersInjector<DirectCallFragment> create(
            Provider<AnalyticsTracker> dispatcherProvider,
            Provider<TokenScreen> directCallProvider) {
        return new DirectCallFragmentMembersInjector(
                dispatcherProvider,
                directCallProvider);
    }

    @Override
    public void injectMembers(DirectCallFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectDispatcher(instance, dispatcherProvider);
        BaseFragmentMembersInjector.injectPresenter(instance, directCallProvider);
        // This is a fresh get() on the same provider handed to injectDispatcher, so analytics
        // holds a shared tracker only if that Provider returns one instance.
        instance.analytics = dispatcherProvider.get();
    }
}
