// Stand-in for RxJava 2's io.reactivex.functions.Action, implemented as a() (second obfuscated name).
package io.b.e;

public interface a extends io.reactivex.functions.Action {
    void a() throws Exception;

    @Override
    default void run() throws Exception {
        a();
    }
}
