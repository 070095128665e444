/*
 * Injects a ConnectingFragment whose fields are all set through BaseFragmentMembersInjector.
 * injectMembers checks the target for null, then forwards the AnalyticsTracker provider and the
 * SearchScreen provider to the base injector, in that order. This injector never calls get on
 * either provider itself.
 */
package com.zaltevia.melon.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zaltevia.core.ui.SearchScreen;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.BaseFragmentMembersInjector;

public final class ConnectingFragmentMembersInjector implements MembersInjector<ConnectingFragment> {
    private final Provider<AnalyticsTracker> dispatcherProvider;
    private final Provider<SearchScreen> connectionProvider;

    public ConnectingFragmentMembersInjector(Provider<AnalyticsTracker> dispatcherProvider,
                                             Provider<SearchScreen> connectionProvider) {
        // Null providers are caught here only when Java assertions are enabled.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert connectionProvider != null;
        this.connectionProvider = connectionProvider;
    }

    public static MembersInjector<ConnectingFragment> create(
            Provider<AnalyticsTracker> dispatcherProvider,
            Provider<SearchScreen> connectionProvider) {
        return new ConnectingFragmentMembersInjector(
                dispatcherProvider,
                connectionProvider);
    }

    @Override
    public void injectMembers(ConnectingFragment instance) {
        // Throws on a null target before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectDispatcher(instance, dispatcherProvider);
        BaseFragmentMembersInjector.injectPresenter(instance, connectionProvider);
    }
}
