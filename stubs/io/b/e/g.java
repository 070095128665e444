// Stand-in for RxJava 2's io.reactivex.functions.Function, implemented as a(T) (second obfuscated name).
package io.b.e;

public interface g<T, R> extends io.reactivex.functions.Function<T, R> {
    R a(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return a(t);
    }
}
