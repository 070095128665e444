// Stand-in for com.bumptech.glide.module.AppGlideModule (4.8.0) under its obfuscated name; extends the real one:
// a(Context, e_2) = applyOptions, a(Context, Glide, i_2) = registerComponents, c() = isManifestParsingEnabled.
package com.bumptech.glide.e;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

public abstract class a_2 extends AppGlideModule {

    public void a(Context context, com.bumptech.glide.e_2 builder) {
    }

    public void a(Context context, Glide glide, com.bumptech.glide.i_2 registry) {
    }

    public boolean c() {
        return true;
    }

    /**
     * Final here, unlike in Glide: subclasses override a and c, which get the builder and registry
     * wrapped.
     */
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        a(context, new com.bumptech.glide.e_2(builder));
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        a(context, glide, new com.bumptech.glide.i_2(registry));
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        return c();
    }
}
