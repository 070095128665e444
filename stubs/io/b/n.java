// Stand-in for RxJava 2's io.reactivex.ObservableSource under its obfuscated name.
package io.b;

public interface n<T> extends io.reactivex.ObservableSource<T> {
}
