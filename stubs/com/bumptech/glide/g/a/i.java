// Stand-in for com.bumptech.glide.request.target.ViewTarget (4.8.0) under its obfuscated name, in the obfuscated target
// family of this package (a_2 = BaseTarget): holds the view (a).
package com.bumptech.glide.g.a;

import android.view.View;

public abstract class i<T extends View, Z> extends a_2<Z> {

    /** view */
    protected final T a;

    public i(T view) {
        this.a = view;
    }
}
