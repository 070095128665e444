// Stand-in for com.bumptech.glide.load.Option (4.8.0, a final class) under its obfuscated name; holds the real option.
package com.bumptech.glide.c;

import com.bumptech.glide.load.Option;

public final class j<T> {

    public final Option<T> a;

    public j(Option<T> option) {
        this.a = option;
    }
}
