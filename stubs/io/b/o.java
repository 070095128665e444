// Stand-in for RxJava 2's io.reactivex.Observer; onSubscribe takes the obfuscated Disposable.
package io.b;

import io.reactivex.disposables.Disposable;

public interface o<T> extends io.reactivex.Observer<T> {
    void onSubscribe(io.b.b.b_2 d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(io.b.b.b_2.w(d));
    }
}
