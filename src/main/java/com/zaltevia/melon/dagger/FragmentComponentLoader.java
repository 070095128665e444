/*
 * Caches one FragmentComponent in the same way as ActivityComponentLoader. The difference is that
 * its provider comes from the application's getAppComponentBuilder(), with no activity class
 * involved.
 */
package com.zaltevia.melon.dagger;

import android.content.Context;

import com.zaltevia.melon.MelonApplication;

/**
 * Dependency injection loader to provide generic DI.
 */
public class FragmentComponentLoader extends android.support.v4.content.b_2<FragmentComponent> {

    private FragmentComponent component;
    private final FragmentComponent.FragmentComponentProvider componentProvider;

    public FragmentComponentLoader(Context context) {
        super(context);
        // Requires the application context to be a MelonApplication; any other type makes this
        // cast throw.
        componentProvider = ((MelonApplication) context.getApplicationContext()).getAppComponentBuilder();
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

    public FragmentComponent getComponent() {
        return component;
    }
}
