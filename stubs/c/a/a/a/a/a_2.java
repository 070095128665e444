// Stand-in for jp.wasabeef.glide.transformations.internal.FastBlur (glide-transformations 4.3.0) under its obfuscated
// name; hands on to the real one.
package c.a.a.a.a;

import android.graphics.Bitmap;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public final class a_2 {

    private a_2() {
    }

    /** blur(Bitmap, int, boolean) */
    public static Bitmap a(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        return FastBlur.blur(sentBitmap, radius, canReuseInBitmap);
    }
}
