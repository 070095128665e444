// Stand-in for android.support.v4.app.DialogFragment (support 28.0.0) under its obfuscated name; extends the real one.
// Its loader manager delivers inside super.onStart(), as the code expects (see s).
package android.support.v4.app;

public class h extends DialogFragment {

    private s loaders;

    @Override
    public s getLoaderManager() {
        if (loaders == null) {
            loaders = new s(this);
        }
        return loaders;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loaders != null) {
            loaders.doStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loaders != null) {
            loaders.doStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loaders != null) {
            loaders.doDestroy();
        }
    }
}
