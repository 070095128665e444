// Stand-in for RxJava 2's io.reactivex.schedulers.Schedulers under its obfuscated name.
package io.b.j;

import io.b.p;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {
    }

    /** io() */
    public static p a() {
        return new p(Schedulers.io());
    }

    /** from(Executor) */
    public static p a(Executor executor) {
        return new p(Schedulers.from(executor));
    }

    /** computation() */
    public static p b() {
        return new p(Schedulers.computation());
    }

    /** newThread() */
    public static p c() {
        return new p(Schedulers.newThread());
    }

    /** single() */
    public static p d() {
        return new p(Schedulers.single());
    }
}
