// Stand-in for com.bumptech.glide.load.engine.cache.MemorySizeCalculator (4.8.0, a final class) and its Builder (a_2)
// under their obfuscated names; wraps the real ones.
package com.bumptech.glide.c.b.b;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

public final class i {

    private final MemorySizeCalculator calculator;

    private i(MemorySizeCalculator calculator) {
        this.calculator = calculator;
    }

    /** getMemoryCacheSize() */
    public int a() {
        return calculator.getMemoryCacheSize();
    }

    /** getBitmapPoolSize() */
    public int b() {
        return calculator.getBitmapPoolSize();
    }

    /** MemorySizeCalculator.Builder */
    public static final class a_2 {
        private final MemorySizeCalculator.Builder builder;

        public a_2(Context context) {
            builder = new MemorySizeCalculator.Builder(context);
        }

        /** build() */
        public i a() {
            return new i(builder.build());
        }
    }
}
