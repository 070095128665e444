// Stand-in for com.bumptech.glide.load.Transformation (4.8.0) under its obfuscated name.
package com.bumptech.glide.c;

import com.bumptech.glide.load.Transformation;

public interface n<T> extends Transformation<T> {
}
