// Stand-in for RxJava 2's io.reactivex.functions.Consumer; implementations override accept(T) or a(T).
package io.b.e;

public interface f_2<T> extends io.reactivex.functions.Consumer<T> {
    @Override
    default void accept(T t) throws Exception {
        a(t);
    }

    default void a(T t) throws Exception {
        accept(t);
    }
}
