/*
 * Sets up Glide: the memory cache and bitmap pool get half the sizes the calculator reports for
 * this context. Both sizes are logged first. The second callback registers, for GlideUrl to
 * InputStream, a factory built on the OkHttpClient from the app's AppComponent. The c() override
 * returns false.
 */
package com.zaltevia.melon.dagger;

import android.content.Context;

import com.bumptech.glide.c.b.a.k;
import com.bumptech.glide.i_2;
import com.zaltevia.melon.MelonApplication;

import java.io.InputStream;

import logging.log.AdLogger;

public class MelonGlideModule extends com.bumptech.glide.e.a_2 {

    @Override
    public void a(Context context, com.bumptech.glide.e_2 builder) {
        com.bumptech.glide.c.b.b.i calculator = new com.bumptech.glide.c.b.b.i.a_2(context).a();
        int defaultMemoryCacheSize = calculator.a();
        int defaultBitmapPoolSize = calculator.b();

        AdLogger.log("Memory cache size %d", defaultMemoryCacheSize);
        AdLogger.log("Bitmap pool size %d", defaultBitmapPoolSize);

        // Integer division truncates, so a reported memory cache size of 41,943,041 bytes gives
        // 20,971,520.
        builder.a(new com.bumptech.glide.c.b.b.g_2(defaultMemoryCacheSize / 2));
        builder.a(new k(defaultBitmapPoolSize / 2));
    }

    @Override
    public void a(Context context, com.bumptech.glide.Glide glide, i_2 registry) {
        // The application's AppComponent must already exist when this runs, because its graph()
        // supplies the client.
        okhttp3.OkHttpClient client = ((MelonApplication) context.getApplicationContext()).getAppComponent().graph();
        registry.a(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.c_2.a_2(client));
    }

    @Override
    public boolean c() {
        return false;
    }
}
