// Stand-in for com.bumptech.glide.load.DecodeFormat (4.8.0, an enum) under its obfuscated name; a() gives the real value.
package com.bumptech.glide.c;

import com.bumptech.glide.load.DecodeFormat;

public enum b_2 {
    PREFER_RGB_565;

    public DecodeFormat a() {
        return DecodeFormat.valueOf(name());
    }
}
