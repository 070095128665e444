// Stand-in for RxJava 2's io.reactivex.SingleOnSubscribe; subscribe takes the obfuscated emitter.
package io.b;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface t<T> extends io.reactivex.SingleOnSubscribe<T> {
    void subscribe(r<T> e) throws Exception;

    @Override
    default void subscribe(final SingleEmitter<T> e) throws Exception {
        subscribe(new r<T>() {
            public void onSuccess(T v) { e.onSuccess(v); }
            public void onError(Throwable t) { e.onError(t); }
            public boolean tryOnError(Throwable t) { return e.tryOnError(t); }
            public void setDisposable(Disposable d) { e.setDisposable(d); }
            public void setCancellable(Cancellable c) { e.setCancellable(c); }
            public boolean isDisposed() { return e.isDisposed(); }
        });
    }
}
