/*
 * Injects a WaitingFragment from four Providers held as final fields. injectMembers rejects a null
 * target and lets BaseFragmentMembersInjector set the base-class fields from the AnalyticsTracker
 * and AppPresenter providers. It then assigns eventLogger from the SchedulerProvider provider and
 * userSession from the AppPreferences provider. WaitingFragment.onStart reads userSession, so this
 * injection must run before the fragment starts.
 */
package com.zaltevia.melon.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zaltevia.core.ui.AppPresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.melon.BaseFragmentMembersInjector;

public final class WaitingFragmentMembersInjector implements MembersInjector<WaitingFragment> {
    private final Provider<AnalyticsTracker> dispatcherProvider;
    private final Provider<AppPresenter> waitingProvider;
    private final Provider<SchedulerProvider> userProvider;
    private final Provider<AppPreferences> sessionProvider;

    public WaitingFragmentMembersInjector(Provider<AnalyticsTracker> dispatcherProvider,
                                          Provider<AppPresenter> waitingProvider,
                                          Provider<SchedulerProvider> userProvider,
                                          Provider<AppPreferences> sessionProvider) {
        // These asserts catch a null provider only when Java assertions are enabled.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert waitingProvider != null;
        this.waitingProvider = waitingProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<WaitingFragment> create(
            Provider<AnalyticsTracker> dispatcherProvider,
            Provider<AppPresenter> waitingProvider,
            Provider<SchedulerProvider> userProvider,
            Provider<AppPreferences> sessionProvider) {
        return new WaitingFragmentMembersInjector(
                dispatcherProvider,
                waitingProvider,
                userProvider,
                sessionProvider);
    }

    @Override
    public void injectMembers(WaitingFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectDispatcher(instance, dispatcherProvider);
        // The AppPresenter provider is passed on as a Provider; this class calls get only on the
        // last two providers.
        BaseFragmentMembersInjector.injectPresenter(instance, waitingProvider);
        instance.eventLogger = userProvider.get();
        // userSession supplies the announcement whose low-performance flag selects the lighter
        // waiting animation in onStart.
        instance.userSession = sessionProvider.get();
    }
}
