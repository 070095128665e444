// Stand-in for RxJava 2's io.reactivex.Flowable: wraps a real Flowable; obfuscated operators hand on to the real ones.
package io.b;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Scheduler;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class g_2<T> extends Flowable<T> {
    private final Publisher<T> source;

    protected g_2(Publisher<T> source) {
        this.source = source;
    }

    public static <T> g_2<T> w(Flowable<T> f) {
        return f instanceof g_2 ? (g_2<T>) f : new g_2<T>(f);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(s);
    }

    /** just(T) */
    public static <T> g_2<T> a(T item) {
        return w(Flowable.just(item));
    }

    /** fromIterable(Iterable) */
    public static <T> g_2<T> a(Iterable<? extends T> items) {
        return w(Flowable.<T>fromIterable(items));
    }

    /** timer(long, TimeUnit) */
    public static g_2<Long> a(long delay, TimeUnit unit) {
        return w(Flowable.timer(delay, unit));
    }

    /** sorted(Comparator) */
    public g_2<T> a(Comparator<? super T> comparator) {
        return w(sorted(comparator));
    }

    /** filter(Predicate) */
    public g_2<T> a(Predicate<? super T> predicate) {
        return w(filter(predicate));
    }

    /** observeOn(Scheduler) */
    public g_2<T> a(Scheduler scheduler) {
        return w(observeOn(scheduler));
    }

    /** flatMap(Function) */
    public <R> g_2<R> a(Function<? super T, ? extends Publisher<? extends R>> mapper) {
        return w(this.<R>flatMap(mapper));
    }

    /** subscribe(Consumer) */
    public io.b.b.b_2 a(Consumer<? super T> onNext) {
        return io.b.b.b_2.w(subscribe(onNext));
    }

    /** subscribe(Consumer, Consumer) */
    public io.b.b.b_2 a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return io.b.b.b_2.w(subscribe(onNext, onError));
    }

    /** subscribeOn(Scheduler) */
    public g_2<T> b(Scheduler scheduler) {
        return w(subscribeOn(scheduler));
    }

    /** retry(long) */
    public g_2<T> b(long times) {
        return w(retry(times));
    }

    /** firstOrError() */
    public q<T> c() {
        return q.w(firstOrError());
    }

    /** groupBy(Function) */
    public <K> g_2<io.b.d.a_2<K, T>> c(Function<? super T, ? extends K> keySelector) {
        return w(this.<K>groupBy(keySelector).map(new Function<io.reactivex.flowables.GroupedFlowable<K, T>, io.b.d.a_2<K, T>>() {
            @Override
            public io.b.d.a_2<K, T> apply(io.reactivex.flowables.GroupedFlowable<K, T> group) {
                return new io.b.d.a_2<K, T>(group);
            }
        }));
    }

    /** take(long) */
    public g_2<T> c(long count) {
        return w(take(count));
    }

    /** onBackpressureBuffer() */
    public g_2<T> d() {
        return w(onBackpressureBuffer());
    }

    /** map(Function) */
    public <R> g_2<R> d(Function<? super T, ? extends R> mapper) {
        return w(this.<R>map(mapper));
    }

    /** toObservable() */
    public m<T> h() {
        return m.w(toObservable());
    }

    /** hide() */
    public g_2<T> f() {
        return w(hide());
    }
}
