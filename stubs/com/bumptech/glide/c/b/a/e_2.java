// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (4.8.0) under its obfuscated name; b(pool)
// views a real pool as one.
package com.bumptech.glide.c.b.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface e_2 extends BitmapPool {

    /** get(int, int, Bitmap.Config) */
    default Bitmap a(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }

    /**
     * Glide's BitmapPool has no such method: a pool that already is e_2 comes back as is, any
     * other is wrapped, forwarding each call.
     */
    static e_2 b(final BitmapPool pool) {
        if (pool instanceof e_2) {
            return (e_2) pool;
        }
        return new e_2() {
            @Override
            public long getMaxSize() {
                return pool.getMaxSize();
            }

            @Override
            public void setSizeMultiplier(float sizeMultiplier) {
                pool.setSizeMultiplier(sizeMultiplier);
            }

            @Override
            public void put(Bitmap bitmap) {
                pool.put(bitmap);
            }

            @Override
            public Bitmap get(int width, int height, Bitmap.Config config) {
                return pool.get(width, height, config);
            }

            @Override
            public Bitmap getDirty(int width, int height, Bitmap.Config config) {
                return pool.getDirty(width, height, config);
            }

            @Override
            public void clearMemory() {
                pool.clearMemory();
            }

            @Override
            public void trimMemory(int level) {
                pool.trimMemory(level);
            }
        };
    }
}
