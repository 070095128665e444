// Stand-in for RxAndroid's io.reactivex.android.schedulers.AndroidSchedulers under its obfuscated name.
package io.b.a.b;

import io.b.p;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread() */
    public static p a() {
        return new p(AndroidSchedulers.mainThread());
    }
}
