package com.zaltevia.presenter;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the two members inherited from the base presenter, the direct video presenter and the
 * scheduler provider, from their providers.
 */
public final class EmailAssociationPresenterMembersInjector implements MembersInjector<EmailAssociationPresenter> {
    private final Provider<DirectVideoPresenter> directVideoPresenterProvider ;
    private final Provider<SchedulerProvider> schedulerProvider ;

    public EmailAssociationPresenterMembersInjector(
            Provider<DirectVideoPresenter> directVideoPresenterProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        assert directVideoPresenterProvider != null;
        this.directVideoPresenterProvider = directVideoPresenterProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public static MembersInjector<EmailAssociationPresenter> create(
            Provider<DirectVideoPresenter> directVideoPresenterProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new EmailAssociationPresenterMembersInjector(directVideoPresenterProvider, schedulerProvider);
    }

    @Override
    public void injectMembers(EmailAssociationPresenter instance) {
        // A null instance fails at once with an explicit message instead of inside the helper
        // calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers themselves are passed on, not values taken from them.
        BaseInjector.injectDirectVideoPresenter(instance, directVideoPresenterProvider);
        BaseInjector.injectSchedulerProvider(instance, schedulerProvider);
    }
}
