// Stand-in for RxJava 2's io.reactivex.SingleEmitter under its obfuscated name.
package io.b;

import io.reactivex.SingleEmitter;

public interface r<T> extends SingleEmitter<T> {
    /** onSuccess(T) */
    default void a(T value) {
        onSuccess(value);
    }

    /** onError(Throwable) */
    default void a(Exception e) {
        onError(e);
    }
}
