// Stand-in for com.bumptech.glide.load.resource.bitmap.TransformationUtils (4.8.0) under its obfuscated name.
package com.bumptech.glide.c.d.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public final class t {

    private t() {
    }

    /** centerCrop(BitmapPool, Bitmap, int, int) */
    public static Bitmap a(BitmapPool pool, Bitmap inBitmap, int width, int height) {
        return TransformationUtils.centerCrop(pool, inBitmap, width, height);
    }
}
