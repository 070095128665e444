// Stand-in for RxJava 2's io.reactivex.functions.Function under its obfuscated name.
package io.b.e;

public interface g_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
