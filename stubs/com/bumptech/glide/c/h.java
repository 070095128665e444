// Stand-in for com.bumptech.glide.load.Key (4.8.0) under its obfuscated name.
package com.bumptech.glide.c;

import com.bumptech.glide.load.Key;

public interface h extends Key {
}
