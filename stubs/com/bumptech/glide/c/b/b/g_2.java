// Stand-in for com.bumptech.glide.load.engine.cache.LruResourceCache (4.8.0) under its obfuscated name.
package com.bumptech.glide.c.b.b;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

public class g_2 extends LruResourceCache {

    public g_2(int size) {
        super(size);
    }
}
