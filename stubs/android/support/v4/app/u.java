// Stand-in for android.support.v4.app.NavUtils (support 28.0.0) under its obfuscated name; hands on to the real one.
package android.support.v4.app;

import android.app.Activity;

public final class u {

    private u() {
    }

    /** navigateUpFromSameTask(Activity) */
    public static void a(Activity activity) {
        NavUtils.navigateUpFromSameTask(activity);
    }
}
