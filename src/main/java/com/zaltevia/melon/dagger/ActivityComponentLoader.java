/*
 * Holds at most one ActivityComponent per loader. The provider is looked up once, at construction,
 * for the given activity class. d() calls create() and caches the result, b() hands back the
 * cached component or calls c() when none exists, and h() drops the cache so the next build starts
 * fresh.
 */
package com.zaltevia.melon.dagger;

import android.app.Activity;
import android.content.Context;

import com.zaltevia.melon.MelonApplication;

/**
 * Dependency injection loader to provide generic DI.
 */
public class ActivityComponentLoader extends android.support.v4.content.b_2<ActivityComponent> {

    private ActivityComponent component;
    private final ActivityComponent.ActivityComponentProvider componentProvider;

    public ActivityComponentLoader(Context context, Class<? extends Activity> activity) {
        super(context);
        // The application context must be a MelonApplication, or this cast throws
        // ClassCastException.
        componentProvider = ((MelonApplication) context.getApplicationContext()).getActivityComponentBuilderFor(activity);
    }

    @Override
    protected void b() {
        if (component != null) {
            a(component);
        } else {
            c();
        }
    }

    @Override
    protected void d() {
        component = componentProvider.create();
        a(component);
    }

    @Override
    protected void h() {
        super.h();
        component = null;
    }

    public ActivityComponent getComponent() {
        return component;
    }
}
