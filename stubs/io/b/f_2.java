// Stand-in for RxJava 2's io.reactivex.CompletableSource under its obfuscated name.
package io.b;

public interface f_2 extends io.reactivex.CompletableSource {
}
