// Stand-in for jp.wasabeef.glide.transformations.internal.RSBlur (glide-transformations 4.3.0) under its obfuscated
// name; hands on to the real one. Where RenderScript can't run at all (no native runtime, as on a JVM host), the
// failure is reported as the RSRuntimeException that callers already answer with FastBlur.
package c.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import jp.wasabeef.glide.transformations.internal.RSBlur;

public final class b_2 {

    private b_2() {
    }

    /** blur(Context, Bitmap, int) */
    public static Bitmap a(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        try {
            return RSBlur.blur(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            throw e;
        } catch (RuntimeException | LinkageError e) {
            throw new RSRuntimeException(String.valueOf(e));
        }
    }
}
