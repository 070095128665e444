// Plain stand-in for android.support.multidex.MultiDexApplication (obfuscated name): a JVM/Robolectric run needs no
// secondary dex loading, so this is a bare Application.
package android.support.d;

import android.app.Application;

public class b_2 extends Application {
}
