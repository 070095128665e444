// Stand-in for android.support.v4.content.Loader (support 28.0.0) under its obfuscated name; hands on to the real Loader.
package android.support.v4.content;

import android.content.Context;

public class b_2<D> extends Loader<D> {

    public b_2(Context context) {
        super(context);
    }

    /** deliverResult(D) */
    public void a(D data) {
        deliverResult(data);
    }

    /** forceLoad() */
    public void c() {
        forceLoad();
    }

    /** onStartLoading() */
    protected void b() {
    }

    /** onForceLoad() */
    protected void d() {
    }

    /** onReset() */
    protected void h() {
    }

    @Override
    protected final void onStartLoading() {
        b();
    }

    @Override
    protected final void onForceLoad() {
        d();
    }

    @Override
    protected final void onReset() {
        h();
    }
}
