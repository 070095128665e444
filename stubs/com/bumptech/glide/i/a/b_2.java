// Stand-in for com.bumptech.glide.util.pool.StateVerifier (4.8.0, private constructor) under its obfuscated name:
// a(boolean) = setRecycled(boolean).
package com.bumptech.glide.i.a;

public abstract class b_2 {

    public abstract void a(boolean isRecycled);
}
