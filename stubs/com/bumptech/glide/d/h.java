// Stand-in for com.bumptech.glide.manager.Lifecycle (4.8.0) under its obfuscated name.
package com.bumptech.glide.d;

import com.bumptech.glide.manager.Lifecycle;

public interface h extends Lifecycle {
}
