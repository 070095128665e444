// Stand-in for RxJava 2's io.reactivex.Observable: wraps a real Observable; obfuscated operators hand on to the real ones.
package io.b;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class m<T> extends Observable<T> {
    private final ObservableSource<T> source;

    protected m(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> m<T> w(Observable<T> o) {
        return o instanceof m ? (m<T>) o : new m<T>(o);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** just(T) */
    public static <T> m<T> a(T item) {
        return w(Observable.just(item));
    }

    /** error(Throwable) */
    public static <T> m<T> a(Throwable error) {
        return w(Observable.<T>error(error));
    }

    /** defer(Callable) */
    public static <T> m<T> a(Callable<? extends ObservableSource<? extends T>> supplier) {
        return w(Observable.<T>defer(supplier));
    }

    /** intervalRange(long, long, long, long, TimeUnit) */
    public static m<Long> a(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return w(Observable.intervalRange(start, count, initialDelay, period, unit));
    }

    /** timer(long, TimeUnit) */
    public static m<Long> b(long delay, TimeUnit unit) {
        return w(Observable.timer(delay, unit));
    }

    /** empty() */
    public static <T> m<T> d() {
        return w(Observable.<T>empty());
    }

    /** observeOn(Scheduler) */
    public m<T> a(Scheduler scheduler) {
        return w(observeOn(scheduler));
    }

    /** toFlowable(BackpressureStrategy) */
    public g_2<T> a(BackpressureStrategy strategy) {
        return g_2.w(toFlowable(strategy));
    }

    /** flatMap(Function) */
    public <R> m<R> a(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return w(this.<R>flatMap(mapper));
    }

    /** filter(Predicate) */
    public m<T> a(io.reactivex.functions.Predicate<? super T> predicate) {
        return w(filter(predicate));
    }

    /** subscribe(Consumer) */
    public io.b.b.b_2 a(Consumer<? super T> onNext) {
        return io.b.b.b_2.w(subscribe(onNext));
    }

    /** subscribe(Consumer, Consumer) */
    public io.b.b.b_2 a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return io.b.b.b_2.w(subscribe(onNext, onError));
    }

    /** subscribe(Consumer, Consumer, Action) */
    public io.b.b.b_2 a(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return io.b.b.b_2.w(subscribe(onNext, onError, onComplete));
    }

    /** subscribeOn(Scheduler) */
    public m<T> b(Scheduler scheduler) {
        return w(subscribeOn(scheduler));
    }

    /** startWith(ObservableSource) */
    public m<T> b(ObservableSource<? extends T> first) {
        return w(startWith(first));
    }

    /** take(long) */
    public m<T> b(long count) {
        return w(take(count));
    }

    /** subscribe(Observer) */
    public void c(Observer<? super T> observer) {
        subscribe(observer);
    }

    /** blockingFirst() */
    public T e() {
        return blockingFirst();
    }
}
