// Stand-in for RxJava 2's io.reactivex.CompletableOnSubscribe; implementations override subscribe(c_2) or a(c_2).
package io.b;

import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface e_2 extends io.reactivex.CompletableOnSubscribe {
    @Override
    default void subscribe(final CompletableEmitter e) throws Exception {
        subscribe(new c_2() {
            public void onComplete() { e.onComplete(); }
            public void onError(Throwable t) { e.onError(t); }
            public boolean tryOnError(Throwable t) { return e.tryOnError(t); }
            public void setDisposable(Disposable d) { e.setDisposable(d); }
            public void setCancellable(Cancellable c) { e.setCancellable(c); }
            public boolean isDisposed() { return e.isDisposed(); }
        });
    }

    default void subscribe(c_2 e) throws Exception {
        a(e);
    }

    default void a(c_2 e) throws Exception {
        // Unlike RxJava's interface, which leaves subscribe abstract, an implementation overriding
        // neither method compiles here and throws when subscribed.
        throw new UnsupportedOperationException();
    }
}
