// Stand-in for RxJava 2's io.reactivex.SingleObserver; onSubscribe takes the obfuscated Disposable.
package io.b;

import io.reactivex.disposables.Disposable;

public interface s<T> extends io.reactivex.SingleObserver<T> {
    void onSubscribe(io.b.b.b_2 d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(io.b.b.b_2.w(d));
    }
}
