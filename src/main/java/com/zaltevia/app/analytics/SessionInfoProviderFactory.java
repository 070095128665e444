/*
 * Dagger factory that builds a new SessionInfoProvider on each get from the Item, Preferences and
 * CurrentProfile providers. Because the provider fixes its session id in its constructor, each get
 * also starts a new session id.
 */
package com.zaltevia.app.analytics;

import com.zaltevia.billing.CurrentProfile;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.Item;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionInfoProviderFactory implements Factory<SessionInfoProvider> {
    private final Provider<Item> appProvider;

    private final Provider<Preferences> settingsProvider;

    private final Provider<CurrentProfile> profileProvider;

    public SessionInfoProviderFactory(Provider<Item> appProvider, Provider<Preferences> settingsProvider, Provider<CurrentProfile> profileProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider fails
        // only when get first dereferences it.
        assert appProvider !=
                null;
        this.appProvider = appProvider;
        assert settingsProvider !=
                null;
        this.settingsProvider = settingsProvider;
        assert profileProvider !=
                null;
        this.profileProvider = profileProvider;
    }

    @Override
    public SessionInfoProvider get() {
        return newSessionInfoProvider();
    }

    public SessionInfoProvider newSessionInfoProvider() {
        // The three providers are read once at build time; the new object keeps the values, not
        // the providers.
        return new SessionInfoProvider(appProvider.get(),
                settingsProvider.get(),
                profileProvider.get());
    }

    public static Factory<SessionInfoProvider> of(Provider<Item> appProvider, Provider<Preferences> settingsProvider,
            Provider<CurrentProfile> profileProvider) {
        return new SessionInfoProviderFactory(appProvider, settingsProvider, profileProvider);
    }
}
