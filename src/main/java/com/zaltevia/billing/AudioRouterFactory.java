/*
 * Builds AudioRouter instances from two injected providers. Both b() and newAudioRouter construct
 * a new router and read each provider at that moment, while create wraps the providers in a
 * factory typed as b_2.
 */
package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;

import com.zaltevia.di.module.SchedulerProvider;
import javax.inject.Provider;

public final class AudioRouterFactory implements b_2 {

    private final Provider<Application> applicationProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    @Override
    public Object b() {
        return this.newAudioRouter();
    }

    public AudioRouterFactory(Provider<Application> applicationProvider,
                              Provider<SchedulerProvider> schedulersProvider) {
        // Assertions run only when the JVM enables them; otherwise a null provider is stored and
        // fails with NullPointerException in newAudioRouter.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
    }

    public AudioRouter newAudioRouter() {
        return new AudioRouter(applicationProvider.get(), schedulersProvider.get());
    }

    public static b_2<AudioRouter> create(Provider<Application> applicationProvider,
                                          Provider<SchedulerProvider> schedulersProvider) {
        return new AudioRouterFactory(applicationProvider, schedulersProvider);
    }
}
