// Stand-in for android.support.v4.view.ViewCompat (support 28.0.0) under its obfuscated name; hands on to the real one.
package android.support.v4.view;

import android.view.View;

public final class r {

    private r() {
    }

    /** setTransitionName(View, String) */
    public static void a(View view, String transitionName) {
        ViewCompat.setTransitionName(view, transitionName);
    }
}
