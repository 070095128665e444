package com.zaltevia.billing;

import android.app.Application;

import b.a.b_2;

import com.zaltevia.di.module.SchedulerProvider;

/**
 * Each newAudioRouter call builds a new router, which captures the audio state at that moment.
 */
public final class AudioRouterFactory implements b_2 {

    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<SchedulerProvider> schedulersProvider;

    @Override
    public Object b() {
        return this.newAudioRouter();
    }

    public AudioRouterFactory(javax.a.a_2<Application> applicationProvider,
                              javax.a.a_2<SchedulerProvider> schedulersProvider) {
        // Checked only when assertions are enabled. Otherwise a null provider fails later, in
        // newAudioRouter.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
    }

    public AudioRouter newAudioRouter() {
        return new AudioRouter(applicationProvider.b(), schedulersProvider.b());
    }

    /**
     * Returns a new factory on every call.
     */
    public static b_2<AudioRouter> create(javax.a.a_2<Application> applicationProvider,
                                          javax.a.a_2<SchedulerProvider> schedulersProvider) {
        return new AudioRouterFactory(applicationProvider, schedulersProvider);
    }
}
