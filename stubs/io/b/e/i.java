// Stand-in for RxJava 2's io.reactivex.functions.Predicate, implemented as a(T).
package io.b.e;

public interface i<T> extends io.reactivex.functions.Predicate<T> {
    boolean a(T t) throws Exception;

    @Override
    default boolean test(T t) throws Exception {
        return a(t);
    }
}
