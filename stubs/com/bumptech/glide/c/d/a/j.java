// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (4.8.0) under its obfuscated name.
package com.bumptech.glide.c.d.a;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class j extends DownsampleStrategy {
}
