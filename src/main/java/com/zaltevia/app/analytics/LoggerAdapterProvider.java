/*
 * Dagger factory for LoggerAdapter: provider returns one shared static factory instance, while
 * each get still builds a new adapter.
 */
package com.zaltevia.app.analytics;

import dagger.internal.Factory;

public final class LoggerAdapterProvider
        implements Factory<LoggerAdapter> {
    private static final LoggerAdapterProvider INSTANCE =
            new LoggerAdapterProvider();

    @Override
    public LoggerAdapter get() {
        return newLoggerAdapter();
    }

    public LoggerAdapter newLoggerAdapter() {
        return new LoggerAdapter();
    }

    public static Factory<LoggerAdapter> provider() {
        return INSTANCE;
    }
}
