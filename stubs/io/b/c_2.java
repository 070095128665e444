// Stand-in for RxJava 2's io.reactivex.CompletableEmitter under its obfuscated name.
package io.b;

import io.reactivex.CompletableEmitter;

public interface c_2 extends CompletableEmitter {
    /** onComplete() */
    default void A_() {
        onComplete();
    }

    /** onError(Throwable) */
    default void a(Throwable t) {
        onError(t);
    }
}
