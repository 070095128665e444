// Stand-in for RxJava 2's io.reactivex.Completable: wraps a real Completable; obfuscated operators hand on to the real ones.
package io.b;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class b_2 extends Completable {
    private final CompletableSource source;

    protected b_2(CompletableSource source) {
        this.source = source;
    }

    public static b_2 w(Completable c) {
        return c instanceof b_2 ? (b_2) c : new b_2(c);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    /** fromAction(Action) */
    public static b_2 a(Action action) {
        return w(Completable.fromAction(action));
    }

    /** create(CompletableOnSubscribe) */
    public static b_2 a(CompletableOnSubscribe onSubscribe) {
        return w(Completable.create(onSubscribe));
    }

    /** fromSingle(SingleSource) */
    public static <T> b_2 a(SingleSource<T> single) {
        return w(Completable.fromSingle(single));
    }

    /** subscribe() */
    public io.b.b.b_2 a() {
        return io.b.b.b_2.w(subscribe());
    }

    /** observeOn(Scheduler) */
    public b_2 a(Scheduler scheduler) {
        return w(observeOn(scheduler));
    }

    /** subscribe(Action, Consumer) */
    public io.b.b.b_2 a(Action onComplete, Consumer<? super Throwable> onError) {
        return io.b.b.b_2.w(subscribe(onComplete, onError));
    }

    /** subscribeOn(Scheduler) */
    public b_2 b(Scheduler scheduler) {
        return w(subscribeOn(scheduler));
    }
}
