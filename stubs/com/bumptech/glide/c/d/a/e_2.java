// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (4.8.0) under its obfuscated name; extends
// the real one: a(MessageDigest) = updateDiskCacheKey, a(pool, Bitmap, int, int) = transform.
package com.bumptech.glide.c.d.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public abstract class e_2 extends BitmapTransformation {

    public abstract void a(MessageDigest messageDigest);

    protected abstract Bitmap a(com.bumptech.glide.c.b.a.e_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        a(messageDigest);
    }

    /**
     * Glide leaves transform abstract; here it calls a, giving it Glide's pool wrapped by e_2.b.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return a(com.bumptech.glide.c.b.a.e_2.b(pool), toTransform, outWidth, outHeight);
    }
}
