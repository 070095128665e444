// Stand-in for RxJava 2's io.reactivex.disposables.Disposable under its obfuscated name.
package io.b.b;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
    /** dispose() */
    default void a() {
        dispose();
    }

    /** isDisposed() */
    default boolean D_() {
        return isDisposed();
    }

    static b_2 w(final Disposable d) {
        if (d instanceof b_2) {
            return (b_2) d;
        }
        return new b_2() {
            public void dispose() { d.dispose(); }
            public boolean isDisposed() { return d.isDisposed(); }
        };
    }
}
