/*
 * Dagger MembersInjector for FcmTokenService: stores one SessionManager Provider and, on
 * injectMembers, assigns its get() result to tokenManager, throwing NullPointerException for a
 * null target.
 */
package com.zaltevia.melon.notifications;

import com.zaltevia.billing.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmTokenService_MembersInjector implements MembersInjector<FcmTokenService> {
    private final Provider<SessionManager> tokenManagerProvider;

    public FcmTokenService_MembersInjector(Provider<SessionManager> tokenManagerProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, at
        // get().
        assert tokenManagerProvider != null;
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static MembersInjector<FcmTokenService> create(Provider<SessionManager> tokenManagerProvider) {
        return new FcmTokenService_MembersInjector(tokenManagerProvider);
    }

    @Override
    public void injectMembers(FcmTokenService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.tokenManager = tokenManagerProvider.get();
    }
}
