// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool (4.8.0) under its obfuscated name.
package com.bumptech.glide.c.b.a;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

public class k extends LruBitmapPool {

    public k(int maxSize) {
        super(maxSize);
    }
}
