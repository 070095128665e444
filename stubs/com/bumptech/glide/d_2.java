// Stand-in for com.bumptech.glide.Glide (4.8.0) under its obfuscated name: the static with(...) entry points, handing
// on to the real Glide. The request manager is the app's (GlideRequestManager, a k), see GeneratedAppGlideModuleImpl.
package com.bumptech.glide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public final class d_2 {

    private d_2() {
    }

    /** with(FragmentActivity) */
    public static k a(FragmentActivity activity) {
        return (k) Glide.with(activity);
    }

    /** with(Fragment) */
    public static k a(Fragment fragment) {
        return (k) Glide.with(fragment);
    }

    /** with(View) */
    public static k a(View view) {
        return (k) Glide.with(view);
    }

    /** with(Context) */
    public static k b(Context context) {
        return (k) Glide.with(context);
    }
}
