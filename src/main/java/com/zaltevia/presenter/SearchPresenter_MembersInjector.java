/*
 * Injects two base-class dependencies into an existing SearchPresenter by handing a Provider for
 * each to the BaseInjector helpers.
 */
package com.zaltevia.presenter;

import com.zaltevia.app.BaseInjector;
import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;
import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements b.a_2<SearchPresenter> {

    public SearchPresenter_MembersInjector(Provider<DirectVideoPresenter> eventBus, Provider<SchedulerProvider> schedulerProvider) {
        // Asserts run only with Java assertions enabled, so with them off null providers are
        // accepted here and passed on unchecked.
        assert eventBus != null;
        this.eventBus = eventBus;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public static b.a_2<SearchPresenter> create(Provider<DirectVideoPresenter> eventBus, Provider<SchedulerProvider> schedulerProvider) {
        return new SearchPresenter_MembersInjector(eventBus, schedulerProvider);
    }

    private final Provider<DirectVideoPresenter> eventBus;
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Injects this instance's dependencies into the provided {@code instance}.
     *
     * @throws NullPointerException if the instance is null
     */
    @Override
    public void a(SearchPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The null check above runs before either helper, so a null instance throws before any
        // injection. The Providers themselves are handed over, not their values.
        BaseInjector.injectDirectVideoPresenter(instance, eventBus);
        BaseInjector.injectSchedulerProvider(instance, schedulerProvider);
    }

}
