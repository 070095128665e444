// Stand-in for com.bumptech.glide.request.RequestListener (4.8.0) under its obfuscated name.
package com.bumptech.glide.g;

import com.bumptech.glide.request.RequestListener;

public interface f_2<R> extends RequestListener<R> {
}
