// Stand-in for com.bumptech.glide.request.target.SizeReadyCallback (4.8.0) under its obfuscated name.
package com.bumptech.glide.g.a;

import com.bumptech.glide.request.target.SizeReadyCallback;

public interface g_2 extends SizeReadyCallback {
}
