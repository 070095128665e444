package com.zaltevia.billing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.b.m;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Whether the app is in the foreground: while at least one of its activities is started, or one
 * stopped for a configuration change awaits its new instance. It watches the activities itself
 * from construction on.
 */
public class ApiClient implements Application.ActivityLifecycleCallbacks {

    public enum LifecycleState {
        FOREGROUND, BACKGROUND
    }

    private final BehaviorSubject<LifecycleState> state = BehaviorSubject.createDefault(LifecycleState.BACKGROUND);
    private int startedActivities;

    public ApiClient(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The current state first, then each change.
     */
    public m<LifecycleState> lifecycleObservable() {
        return m.w(state.distinctUntilChanged());
    }

    public boolean isForeground() {
        return state.getValue() == LifecycleState.FOREGROUND;
    }

    public boolean isAppInForeground() {
        return isForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            state.onNext(LifecycleState.FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0 && !activity.isChangingConfigurations()) {
            state.onNext(LifecycleState.BACKGROUND);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
