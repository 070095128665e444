/*
 * Implements Logger2 by passing each message, and each exception, straight to its own call on
 * g.a.a_2.
 */
package com.zaltevia.app.analytics;

import com.belvorix.android.analytics.Logger2;

public class LoggerAdapter implements Logger2 {
    @Override
    public void logMessage(String message) {
        g.a.a_2.a(message);
    }

    @Override
    public void logException(Exception exception) {
        g.a.a_2.c(exception);
    }

}
