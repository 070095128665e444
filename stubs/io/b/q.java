// Stand-in for RxJava 2's io.reactivex.Single: wraps a real Single; obfuscated operators hand on to the real ones.
package io.b;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class q<T> extends Single<T> {
    private final SingleSource<T> source;

    protected q(SingleSource<T> source) {
        this.source = source;
    }

    public static <T> q<T> w(Single<T> s) {
        return s instanceof q ? (q<T>) s : new q<T>(s);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** just(T) */
    public static <T> q<T> a(T item) {
        return w(Single.just(item));
    }

    /** create(SingleOnSubscribe) */
    public static <T> q<T> a(t<T> onSubscribe) {
        return w(Single.create(onSubscribe));
    }

    /** fromCallable(Callable) */
    public static <T> q<T> b(Callable<? extends T> callable) {
        return w(Single.<T>fromCallable(callable));
    }

    /** observeOn(Scheduler) */
    public q<T> a(Scheduler scheduler) {
        return w(observeOn(scheduler));
    }

    /** flatMap(Function) */
    public <R> q<R> a(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return w(this.<R>flatMap(mapper));
    }

    /** doOnSuccess(Consumer) */
    public q<T> a(Consumer<? super T> onSuccess) {
        return w(doOnSuccess(onSuccess));
    }

    /** onErrorResumeNext(SingleSource) */
    public q<T> a(Single<? extends T> fallback) {
        return w(onErrorResumeNext(fallback));
    }

    /** subscribe(SingleObserver) */
    public void a(SingleObserver<? super T> observer) {
        subscribe(observer);
    }

    /** timeout(long, TimeUnit) */
    public q<T> a(long timeout, TimeUnit unit) {
        return w(timeout(timeout, unit));
    }

    /** subscribe(Consumer, Consumer) */
    public io.b.b.b_2 a(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return io.b.b.b_2.w(subscribe(onSuccess, onError));
    }

    /** subscribeOn(Scheduler) */
    public q<T> b(Scheduler scheduler) {
        return w(subscribeOn(scheduler));
    }

    /** map(Function) */
    public <R> q<R> c(Function<? super T, ? extends R> mapper) {
        return w(this.<R>map(mapper));
    }
}
