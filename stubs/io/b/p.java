// Stand-in for RxJava 2's io.reactivex.Scheduler: hands every call on to a real scheduler.
package io.b;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

/**
 * start() and shutdown() are not handed on, so here they do nothing to the wrapped scheduler.
 */
public class p extends Scheduler {
    private final Scheduler real;

    public p(Scheduler real) {
        this.real = real;
    }

    @Override
    public Worker createWorker() {
        return real.createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return real.scheduleDirect(run, delay, unit);
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        return real.schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }

    @Override
    public long now(TimeUnit unit) {
        return real.now(unit);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
