// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (decompiled name a_2): nothing is
// reported; logged exceptions are kept for a test to read.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final List<Throwable> LOGGED = new ArrayList<>();

    /** logException */
    public static void a(Throwable throwable) {
        synchronized (LOGGED) {
            LOGGED.add(throwable);
        }
    }

    /** The exceptions logged so far, oldest first. */
    public static List<Throwable> getLoggedExceptions() {
        synchronized (LOGGED) {
            return new ArrayList<>(LOGGED);
        }
    }
}
