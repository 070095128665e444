// Stand-in for jp.wasabeef.glide.transformations.RoundedCornersTransformation (glide-transformations 4.3.0) under its
// obfuscated name; extends the real one.
package c.a.a.a;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class c_2 extends RoundedCornersTransformation {

    public c_2(int radius, int margin) {
        super(radius, margin);
    }
}
