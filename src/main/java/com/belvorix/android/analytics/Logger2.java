package com.belvorix.android.analytics;

/**
 * Where AnalyticsService reports its own troubles.
 */
public interface Logger2 {
    void logMessage(String message);

    void logException(Exception exception);
}
