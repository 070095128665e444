// Stand-in for RxJava 2's io.reactivex.SingleSource under its obfuscated name.
package io.b;

public interface u<T> extends io.reactivex.SingleSource<T> {
}
