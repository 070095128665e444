package com.zaltevia.app;

import com.zaltevia.billing.DirectVideoPresenter;
import com.zaltevia.di.module.SchedulerProvider;

import javax.inject.Provider;

/**
 * Field injection of BaseActivityPresenter, shared by the presenters' members injectors. The
 * injectors name the direct video presenter and the schedulers in several ways; each alias sets
 * the same field.
 */
public final class BaseInjector {

    private BaseInjector() {
    }

    public static void injectDirectVideoPresenter(BaseActivityPresenter<?> instance,
            Provider<DirectVideoPresenter> directVideoPresenterProvider) {
        instance.directVideoPresenter = directVideoPresenterProvider.get();
    }

    public static void injectInteractor(BaseActivityPresenter<?> instance,
            Provider<DirectVideoPresenter> directVideoPresenterProvider) {
        injectDirectVideoPresenter(instance, directVideoPresenterProvider);
    }

    public static void injectSchedulers(BaseActivityPresenter<?> instance,
            Provider<SchedulerProvider> schedulersProvider) {
        instance.schedulers = schedulersProvider.get();
    }

    public static void injectSchedulerProvider(BaseActivityPresenter<?> instance,
            Provider<SchedulerProvider> schedulersProvider) {
        injectSchedulers(instance, schedulersProvider);
    }
}
