// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (decompiled name a_2): nothing is
// reported.
package com.crashlytics.android;

public class a_2 {

    /** logException */
    public static void a(Throwable throwable) {
    }
}
