// Stand-in for jp.wasabeef.glide.transformations.BitmapTransformation (glide-transformations 4.3.0) under its
// obfuscated name; extends the real one: a(Context, pool, Bitmap, int, int) = transform, a(MessageDigest) =
// updateDiskCacheKey, a() = the key that equals and hashCode compare.
package c.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import jp.wasabeef.glide.transformations.BitmapTransformation;

import java.security.MessageDigest;

public abstract class a_2 extends BitmapTransformation {

    protected abstract Bitmap a(Context context, com.bumptech.glide.c.b.a.e_2 pool, Bitmap toTransform,
            int outWidth, int outHeight);

    public abstract void a(MessageDigest messageDigest);

    public abstract String a();

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return a(context, com.bumptech.glide.c.b.a.e_2.b(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        a(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && o.getClass() == getClass() && ((a_2) o).a().equals(a());
    }

    @Override
    public int hashCode() {
        return a().hashCode();
    }
}
