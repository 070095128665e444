/*
 * Injects a ConnectedFragment from three Providers stored at construction. injectMembers rejects a
 * null target and has BaseFragmentMembersInjector set the base-class fields from the
 * AnalyticsTracker and AccountView providers. Last, it assigns a fresh get() from the
 * AppPreferences provider to sessionConfig. Nothing is fetched before injectMembers is called.
 */
package com.zaltevia.melon.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zaltevia.core.ui.AccountView;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.melon.BaseFragmentMembersInjector;

public final class ConnectedFragmentMembersInjector implements MembersInjector<ConnectedFragment> {
    private final Provider<AnalyticsTracker> dispatcherProvider;
    private final Provider<AccountView> callProvider;
    private final Provider<AppPreferences> fragmentProvider;

    public ConnectedFragmentMembersInjector(Provider<AnalyticsTracker> dispatcherProvider,
                                            Provider<AccountView> callProvider,
                                            Provider<AppPreferences> fragmentProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert callProvider != null;
        this.callProvider = callProvider;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }

    public static MembersInjector<ConnectedFragment> create(
            Provider<AnalyticsTracker> dispatcherProvider,
            Provider<AccountView> callProvider,
            Provider<AppPreferences> fragmentProvider) {
        return new ConnectedFragmentMembersInjector(
                dispatcherProvider,
                callProvider,
                fragmentProvider);
    }

    @Override
    public void injectMembers(ConnectedFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectDispatcher(instance, dispatcherProvider);
        // The AccountView provider is passed on as a Provider, not as a fetched value; this class
        // calls get only on the AppPreferences provider.
        BaseFragmentMembersInjector.injectPresenter(instance, callProvider);
        instance.sessionConfig = fragmentProvider.get();
    }
}
