package com.zaltevia.presenter;

import com.zaltevia.b.network.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new LoginPresenter2 from the API service provider, then
 * injects its members.
 */
public final class LoginPresenterFactory2 implements Factory<LoginPresenter2> {

    private final MembersInjector<LoginPresenter2> membersInjector;
    private final Provider<ApiService> apiServiceProvider ;

    public LoginPresenterFactory2(
            MembersInjector<LoginPresenter2> membersInjector,
            Provider<ApiService> apiServiceProvider) {
        // Only checked when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public LoginPresenter2 get() {
        return create();
    }

    public LoginPresenter2 create() {
        // The constructor takes only the API service. The scheduler provider read by associateEmail
        // comes from members injection afterwards.
        return MembersInjectors.injectMembers(
                membersInjector, new LoginPresenter2(apiServiceProvider.get()));
    }

    public static Factory<LoginPresenter2> create(
            MembersInjector<LoginPresenter2> membersInjector,
            Provider<ApiService> apiServiceProvider) {
        return new LoginPresenterFactory2(membersInjector, apiServiceProvider);
    }
}
