// Stand-in for LeakCanary's com.squareup.leakcanary.LeakCanary (decompiled name com.c.a.a_2): no
// heap analysis runs, so the app is never in the analyzer process and nothing is installed.
package com.c.a;

import android.app.Application;
import android.content.Context;

public class a_2 {
    private a_2() {
    }

    /** isInAnalyzerProcess */
    public static boolean a(Context context) {
        return false;
    }

    /** install */
    public static void a(Application application) {
    }
}
