/*
 * Filters log calls by priority and, for each call that passes, schedules reportThrowable through
 * q.a with io.b.j.a_2.c(). reportThrowable passes an ApiException straight to
 * com.crashlytics.android.a_2.a. It does the same with an h exception when its a() is 500 or more
 * or its b() is null. Otherwise it parses the error body into ApiError with the gson field and
 * passes a new ApiException built from returnCode. Other throwables are passed on only at ERROR
 * priority.
 */
package com.zaltevia.melon.utils;

import android.util.Log;

import com.google.b.u;
import com.zaltevia.entity.ApiError;
import com.zaltevia.core.error.ApiException;

import f.h;

import io.b.q;

import java.io.IOException;

public class CrashReportingTree extends g.a.a_2.b_2 {
    private final com.google.b.f_2 gson;

    public CrashReportingTree(com.google.b.f_2 gson) {
        this.gson = gson;
    }

    @Override
    protected boolean a(String tag, int priority) {
        // Only WARN, ERROR and ASSERT pass, since these are the Log priorities above INFO.
        return priority > Log.INFO;
    }

    @Override
    protected void a(final int priority, final String tag, final String message,
                     final Throwable t) {
        q.a(this)
                .a(io.b.j.a_2.c())
                .a(o -> {
                    reportThrowable(priority, t);
                }, com.google.a.a.a.a.a.a_2::a);
    }

    private void reportThrowable(int priority, Throwable t) {
        // A call without a throwable is dropped, so a plain message on its own never leads to a
        // report.
        if (t != null) {
            if (t instanceof ApiException) {
                com.crashlytics.android.a_2.a((ApiException) t);
            } else if (t instanceof h) {
                final h httpException = (h) t;
                // Values of 500 and above are passed on unchanged. Below that, the error body is
                // parsed instead.
                if (500 <= httpException.a()) {
                    com.crashlytics.android.a_2.a(httpException);
                } else {
                    if (null == httpException.b()) {
                        com.crashlytics.android.a_2.a(httpException);
                        return;
                    }

                    // IOException from reading the body and u from parsing end the call silently,
                    // so a body that cannot be read or parsed produces no report.
                    try {
                        reportHttpException(httpException);
                    } catch (IOException | u e) {
                        // Ignore unreadable or unparsable error bodies
                    }
                }
            } else if (priority == Log.ERROR) {
                // ASSERT-priority throwables of other kinds fall through here, and nothing is
                // reported for them.
                com.crashlytics.android.a_2.a(t);
            }
        }
    }

    private void reportHttpException(h httpException) throws IOException {
        if (null == httpException.b() || null == httpException.b().errorBody()) {
            return;
        }

        final String errorResponse = httpException.b().errorBody().string();

        if (null == errorResponse || errorResponse.isEmpty()) {
            return;
        }

        // A body that parses to null produces no report.
        final ApiError apiError = gson.a(errorResponse, ApiError.class);

        if (null != apiError) {
            com.crashlytics.android.a_2.a(new ApiException(apiError.returnCode));
        }
    }
}
