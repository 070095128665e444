/*
 * Dagger members injector that fills the dependency fields of an already created HomeFragment from
 * five providers kept since construction. The constructor only stores the providers and resolves
 * nothing. injectMembers works in a fixed order: the analytics and BarePresenter providers go to
 * BaseFragmentMembersInjector for the base-fragment fields first. Then permissionHelper,
 * preferences and presenter are assigned directly with a get() on their providers, so each
 * injection assigns whatever those providers return at that moment.
 */
package com.zaltevia.melon.home;

import android.content.SharedPreferences;

import com.zaltevia.core.screens.BarePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.melon.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<AnalyticsTracker> appComponentProvider;
    private final Provider<BarePresenter> userRepositoryProvider;
    private final Provider<PermissionHelper> settingsProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<SessionManager> sessionProvider;

    public HomeFragmentMembersInjector(
            Provider<AnalyticsTracker> appComponentProvider,
            Provider<BarePresenter> userRepositoryProvider,
            Provider<PermissionHelper> settingsProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<SessionManager> sessionProvider) {
        // Each check is a Java assert, so it runs only when assertions are enabled; without them a
        // null provider is stored as is and the problem shows up only when injection uses it.
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static factory that forwards the five providers, in the same order, to the constructor and
     * returns the injector as its MembersInjector interface.
     */
    public static MembersInjector<HomeFragment> create(
            Provider<AnalyticsTracker> appComponentProvider,
            Provider<BarePresenter> userRepositoryProvider,
            Provider<PermissionHelper> settingsProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<SessionManager> sessionProvider) {
        return new HomeFragmentMembersInjector(
                appComponentProvider,
                userRepositoryProvider,
                settingsProvider,
                preferencesProvider,
                sessionProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // A null target is rejected with NullPointerException before any provider is touched, so
        // nothing is half injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectAnalytics(instance, appComponentProvider);
        BaseFragmentMembersInjector.injectPresenter(instance, userRepositoryProvider);
        instance.permissionHelper = settingsProvider.get();
        instance.preferences = preferencesProvider.get();
        // The presenter field is filled from sessionProvider, a SessionManager, while the
        // BarePresenter provider went to injectPresenter above; keep that mapping if parameters
        // are reordered.
        instance.presenter = sessionProvider.get();
    }
}
