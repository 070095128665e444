// Stand-in for jp.wasabeef.glide.transformations.BlurTransformation (glide-transformations 4.3.0) under its obfuscated
// name; extends the real one.
package c.a.a.a;

import android.graphics.Bitmap;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class b_2 extends BlurTransformation {
}
