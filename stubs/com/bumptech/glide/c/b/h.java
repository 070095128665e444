// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (4.8.0) under its obfuscated name; a = ALL, handing on
// to the real strategy.
package com.bumptech.glide.c.b;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Only ALL is offered here, answered by Glide's ALL; Glide's DiskCacheStrategy also has NONE,
 * DATA, RESOURCE and AUTOMATIC.
 */
public final class h extends DiskCacheStrategy {

    /** ALL */
    public static final h a = new h(DiskCacheStrategy.ALL);

    private final DiskCacheStrategy strategy;

    private h(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public boolean isDataCacheable(DataSource dataSource) {
        return strategy.isDataCacheable(dataSource);
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource,
            EncodeStrategy encodeStrategy) {
        return strategy.isResourceCacheable(isFromAlternateCacheKey, dataSource, encodeStrategy);
    }

    @Override
    public boolean decodeCachedResource() {
        return strategy.decodeCachedResource();
    }

    @Override
    public boolean decodeCachedData() {
        return strategy.decodeCachedData();
    }
}
