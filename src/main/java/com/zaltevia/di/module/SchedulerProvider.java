/*
 * Gives presenters the values they pass to their stream calls. Most getters return the result of a
 * static call on io.b.j.a_2 or io.b.a.b.a_2 each time they are called. rtcScheduler() instead
 * returns one field, built in the constructor over a one-thread fixed pool. Each later
 * initScheduler() call builds a new pool and replaces that field.
 */
package com.zaltevia.di.module;

import java.util.concurrent.Executors;

public class SchedulerProvider {

    private io.b.p scheduler;

    public SchedulerProvider() {
        this.initScheduler();
    }

    public void initScheduler() {
        g.a.a_2.a("creating new Rtc Scheduler");
        this.scheduler = io.b.j.a_2.a(Executors.newFixedThreadPool(1));
    }

    public io.b.p computationScheduler() {
        return io.b.j.a_2.b();
    }

    public io.b.p mainThreadScheduler() {
        return io.b.a.b.a_2.a();
    }

    public io.b.p ioScheduler() {
        return io.b.j.a_2.a();
    }

    public io.b.p singleScheduler() {
        return io.b.j.a_2.d();
    }

    public io.b.p newThreadScheduler() {
        return io.b.j.a_2.c();
    }

    // Names some callers use for the schedulers above; audio work runs on the single thread.
    public io.b.p io() {
        return ioScheduler();
    }

    public io.b.p ui() {
        return mainThreadScheduler();
    }

    public io.b.p mainThread() {
        return mainThreadScheduler();
    }

    public io.b.p audioScheduler() {
        return singleScheduler();
    }

    public io.b.p rtcScheduler() {
        g.a.a_2.a("Rtc Scheduler - %s", scheduler.toString());
        return scheduler;
    }
}
