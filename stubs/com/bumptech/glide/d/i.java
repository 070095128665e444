// Stand-in for com.bumptech.glide.manager.LifecycleListener (4.8.0) under its obfuscated name: c() = onStart(),
// d() = onStop(), e() = onDestroy().
package com.bumptech.glide.d;

import com.bumptech.glide.manager.LifecycleListener;

public interface i extends LifecycleListener {
    void c();

    void d();

    void e();

    @Override
    default void onStart() {
        c();
    }

    @Override
    default void onStop() {
        d();
    }

    @Override
    default void onDestroy() {
        e();
    }
}
