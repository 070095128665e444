/*
 * Fills the injectable fields of a VideoChatActivity from six Providers kept as final fields. The
 * constructor and create only store them. injectMembers rejects a null target and passes the
 * AnalyticsTracker provider to BaseActivityMembersInjector.injectDispatcher. It then makes one get
 * call on each of the other five providers, setting presenter, presenter2, preferences,
 * permissionHelper and schedulerProvider in that order. Android's SharedPreferences is injected
 * next to the app's AppPreferences, so the activity receives two separate preference objects.
 */
package com.zaltevia.melon.chat;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zaltevia.core.ui.VideoChatCallbacks;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.melon.BaseActivityMembersInjector;

public final class VideoChatActivityMembersInjector implements MembersInjector<VideoChatActivity> {
    private final Provider<AnalyticsTracker> dispatcherProvider;
    private final Provider<VideoChatCallbacks> videoChatProvider;
    private final Provider<AppPreferences> callManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<PermissionHelper> presenterProvider;
    private final Provider<SchedulerProvider> settingsProvider;

    public VideoChatActivityMembersInjector(Provider<AnalyticsTracker> dispatcherProvider,
                                            Provider<VideoChatCallbacks> videoChatProvider,
                                            Provider<AppPreferences> callManagerProvider,
                                            Provider<SharedPreferences> sharedPreferencesProvider,
                                            Provider<PermissionHelper> presenterProvider,
                                            Provider<SchedulerProvider> settingsProvider) {
        // Each assert rejects a null provider only when the JVM has assertions enabled; with them
        // off, a null provider is stored and fails only when injectMembers calls get on it.
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert videoChatProvider != null;
        this.videoChatProvider = videoChatProvider;
        assert callManagerProvider != null;
        this.callManagerProvider = callManagerProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<VideoChatActivity> create(
            Provider<AnalyticsTracker> dispatcherProvider,
            Provider<VideoChatCallbacks> videoChatProvider,
            Provider<AppPreferences> callManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<PermissionHelper> presenterProvider,
            Provider<SchedulerProvider> settingsProvider) {
        return new VideoChatActivityMembersInjector(
                dispatcherProvider,
                videoChatProvider,
                callManagerProvider,
                sharedPreferencesProvider,
                presenterProvider,
                settingsProvider);
    }

    @Override
    public void injectMembers(VideoChatActivity instance) {
        // The null check comes before any provider is touched, so a rejected call leaves no fields
        // half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectDispatcher(instance, dispatcherProvider);
        // These five get calls repeat on every injectMembers call, so injecting two activities
        // asks each provider twice.
        instance.presenter = videoChatProvider.get();
        instance.presenter2 = callManagerProvider.get();
        // preferences receives the platform SharedPreferences, not the AppPreferences assigned to
        // presenter2 just above.
        instance.preferences = sharedPreferencesProvider.get();
        instance.permissionHelper = presenterProvider.get();
        instance.schedulerProvider = settingsProvider.get();
    }
}
