/*
 * Creates ForgotPasswordPresenter instances for Dagger. Each get() or create() pulls an ApiService
 * and a SchedulerProvider from their Providers, constructs a new presenter and runs the members
 * injector on it. The static create only wraps the three arguments into a factory.
 */
package com.zaltevia.presenter;

import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
    private final MembersInjector<ForgotPasswordPresenter> membersInjector;
    private final Provider<ApiService> apiServiceProvider ;
    private final Provider<SchedulerProvider> schedulerProviderProvider ;

    public ForgotPasswordPresenterFactory(
            MembersInjector<ForgotPasswordPresenter> membersInjector,
            Provider<ApiService> apiServiceProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        // Checked only under -ea; without it a null argument is kept and fails at the first
        // create().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    @Override
    public ForgotPasswordPresenter get() {
        return create();
    }

    public ForgotPasswordPresenter create() {
        // A fresh presenter is built on each call, and the two Provider values go to the
        // constructor in its parameter order.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ForgotPasswordPresenter(
                        apiServiceProvider.get(),
                        schedulerProviderProvider.get()
                )
        );
    }

    public static Factory<ForgotPasswordPresenter> create(
            MembersInjector<ForgotPasswordPresenter> membersInjector, Provider<ApiService> apiServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        return new ForgotPasswordPresenterFactory(membersInjector, apiServiceProvider, schedulerProviderProvider);
    }
}
