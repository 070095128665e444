/*
 * Creates VideoCallPresenter instances for Dagger. Each get() or create() pulls an AppPreferences,
 * an InAppBillingManager, an EventBus and a SchedulerProvider from their Providers, constructs a
 * new presenter with them and runs the members injector on it. The static create only wraps the
 * five arguments into a factory. The Provider field names follow the presenter's field names, not
 * the types they supply.
 */
package com.zaltevia.presenter;

import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class VideoCallPresenterFactory implements Factory<VideoCallPresenter> {
    private final MembersInjector<VideoCallPresenter> membersInjector;
    private final Provider<AppPreferences> callManagerProvider ;
    private final Provider<InAppBillingManager> videoCallManagerProvider ;
    private final Provider<EventBus> connectionObservableProvider ;
    private final Provider<SchedulerProvider> schedulerProviderProvider ;

    public VideoCallPresenterFactory(
            MembersInjector<VideoCallPresenter> membersInjector,
            Provider<AppPreferences> callManagerProvider,
            Provider<InAppBillingManager> videoCallManagerProvider,
            Provider<EventBus> connectionObservableProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        // These asserts run only with -ea; without it a null Provider is stored and fails at the
        // first create().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert callManagerProvider != null;
        this.callManagerProvider = callManagerProvider;
        assert videoCallManagerProvider != null;
        this.videoCallManagerProvider = videoCallManagerProvider;
        assert connectionObservableProvider != null;
        this.connectionObservableProvider = connectionObservableProvider;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    @Override
    public VideoCallPresenter get() {
        // Nothing is cached, so each call builds a separate presenter with its own subscription
        // and stored connection state.
        return create();
    }

    public VideoCallPresenter create() {
        // Arguments go in the presenter's constructor order; since all four types differ, a swap
        // would not compile.
        return MembersInjectors.injectMembers(
                membersInjector,
                new VideoCallPresenter(
                        callManagerProvider.get(),
                        videoCallManagerProvider.get(),
                        connectionObservableProvider.get(),
                        schedulerProviderProvider.get()
                )
        );
    }

    /**
     * Builds only the factory; the providers are not asked for values until get() or create() is
     * called.
     */
    public static Factory<VideoCallPresenter> create(
            MembersInjector<VideoCallPresenter> membersInjector,
            Provider<AppPreferences> callManagerProvider,
            Provider<InAppBillingManager> videoCallManagerProvider,
            Provider<EventBus> connectionObservableProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return new VideoCallPresenterFactory(
                membersInjector, callManagerProvider, videoCallManagerProvider,
                connectionObservableProvider, schedulerProviderProvider);
    }

}
