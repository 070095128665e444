/*
 * Dagger factory for ScreenQueue with one static factory instance; each get creates a new empty
 * queue, so queues from two gets never share screen history.
 */
package com.zaltevia.app.analytics;

import dagger.internal.Factory;

public final class ScreenQueueProvider
        implements Factory<ScreenQueue> {
    private static final ScreenQueueProvider INSTANCE = new ScreenQueueProvider();

    @Override public ScreenQueue get() {
        return create();
    }

    public ScreenQueue create() {
        return new ScreenQueue();
    }

    public static Factory<ScreenQueue> provider() {
        return INSTANCE;
    }
}
