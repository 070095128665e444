/*
 * Completes a PlaceholderPresenter after construction by passing two Providers, one for
 * DirectVideoPresenter and one for SchedulerProvider, to static helpers on BaseInjector.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Its dependencies arrive only through this injector, since the presenter's constructor takes
 * none. These are the same two injections as for EmailAssociationPresenter.
 */
public final class PlaceholderPresenterMembersInjector implements MembersInjector<PlaceholderPresenter> {
    private final Provider<DirectVideoPresenter> directVideoPresenterProvider ;
    private final Provider<SchedulerProvider> schedulerProvider ;

    public PlaceholderPresenterMembersInjector(
            Provider<DirectVideoPresenter> directVideoPresenterProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // These asserts run only with -ea. The later null check in injectMembers covers the
        // instance, not these providers.
        assert directVideoPresenterProvider != null;
        this.directVideoPresenterProvider = directVideoPresenterProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public static MembersInjector<PlaceholderPresenter> create(
            Provider<DirectVideoPresenter> directVideoPresenterProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new PlaceholderPresenterMembersInjector(directVideoPresenterProvider, schedulerProvider);
    }

    @Override
    public void injectMembers(PlaceholderPresenter instance) {
        // A null instance fails here with this message before either helper runs, so no partial
        // injection happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The Provider objects are passed rather than their values, so BaseInjector decides when
        // get() is called.
        BaseInjector.injectDirectVideoPresenter(instance, directVideoPresenterProvider);
        BaseInjector.injectSchedulerProvider(instance, schedulerProvider);
    }
}
