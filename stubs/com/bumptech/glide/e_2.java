// Stand-in for com.bumptech.glide.GlideBuilder (4.8.0, a final class) under its obfuscated name; wraps the real one.
package com.bumptech.glide;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;

public final class e_2 {

    private final GlideBuilder builder;

    public e_2(GlideBuilder builder) {
        this.builder = builder;
    }

    /** setMemoryCache(MemoryCache) */
    public e_2 a(MemoryCache memoryCache) {
        builder.setMemoryCache(memoryCache);
        return this;
    }

    /** setBitmapPool(BitmapPool) */
    public e_2 a(BitmapPool bitmapPool) {
        builder.setBitmapPool(bitmapPool);
        return this;
    }
}
