package com.zaltevia.presenter;

import com.zaltevia.b.network.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new EmailAssociationPresenter from the API service provider, then
 * injects its members.
 */
public final class EmailAssociationPresenterFactory implements Factory<EmailAssociationPresenter> {

    private final MembersInjector<EmailAssociationPresenter> membersInjector;
    private final Provider<ApiService> apiServiceProvider ;

    public EmailAssociationPresenterFactory(
            MembersInjector<EmailAssociationPresenter> membersInjector,
            Provider<ApiService> apiServiceProvider) {
        // Only checked when JVM assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public EmailAssociationPresenter get() {
        return create();
    }

    public EmailAssociationPresenter create() {
        // The constructor takes only the API service. The scheduler provider read by associateEmail
        // comes from members injection afterwards.
        return MembersInjectors.injectMembers(
                membersInjector, new EmailAssociationPresenter(apiServiceProvider.get()));
    }

    public static Factory<EmailAssociationPresenter> create(
            MembersInjector<EmailAssociationPresenter> membersInjector,
            Provider<ApiService> apiServiceProvider) {
        return new EmailAssociationPresenterFactory(membersInjector, apiServiceProvider);
    }
}
