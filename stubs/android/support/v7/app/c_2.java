// Stand-in for android.support.v7.app.AppCompatActivity (support 28.0.0) under its obfuscated name; extends the real one.
// Its loader manager (g()) delivers inside super.onStart(), as the code expects (see android.support.v4.app.s).
package android.support.v7.app;

import android.support.v4.app.s;

public class c_2 extends AppCompatActivity {

    private s loaders;

    /** getSupportLoaderManager() */
    public s g() {
        if (loaders == null) {
            loaders = new s(this);
        }
        return loaders;
    }

    /** getSupportActionBar() */
    public ActionBar p_() {
        return getSupportActionBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (loaders != null) {
            loaders.doStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loaders != null) {
            loaders.doStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loaders != null) {
            loaders.doDestroy();
        }
    }
}
