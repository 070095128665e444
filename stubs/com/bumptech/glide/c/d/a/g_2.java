// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterCrop (4.8.0) under its obfuscated name; extends the real one.
package com.bumptech.glide.c.d.a;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class g_2 extends CenterCrop {

    public g_2() {
    }

    /** the older CenterCrop(Context) constructor; the context is not needed */
    public g_2(Context context) {
    }
}
