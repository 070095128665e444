// Stand-in for Fabric's io.fabric.sdk.android.Fabric (decompiled name io.a.a.a.c_2): the kits need
// no set-up, as nothing leaves the device.
package io.a.a.a;

import android.content.Context;

public class c_2 {
    private c_2() {
    }

    /** with(Context, Kit...) */
    public static void a(Context context, com.crashlytics.android.a_2... kits) {
    }
}
