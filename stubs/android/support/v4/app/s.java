// Stand-in for android.support.v4.app.LoaderManager (support 28.0.0) under its obfuscated name s (with
// LoaderCallbacks as s.a_2). Like the pre-27 support library, it starts its loaders inside the host's
// super.onStart() (see c_2 and h), so results arrive before the host's own onStart() goes on; loaders
// survive configuration changes in the host's ViewModelStore.
package android.support.v4.app;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.SparseArray;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class s extends LoaderManager {

    /** LoaderCallbacks: a(int,Bundle)=onCreateLoader, a(Loader,D)=onLoadFinished, a(Loader)=onLoaderReset. */
    public interface a_2<D> extends LoaderManager.LoaderCallbacks<D> {
        android.support.v4.content.b_2<D> a(int id, Bundle args);

        void a(android.support.v4.content.b_2<D> loader, D data);

        void a(android.support.v4.content.b_2<D> loader);

        @Override
        default Loader<D> onCreateLoader(int id, Bundle args) {
            return a(id, args);
        }

        @Override
        default void onLoadFinished(Loader<D> loader, D data) {
            a((android.support.v4.content.b_2<D>) loader, data);
        }

        @Override
        default void onLoaderReset(Loader<D> loader) {
            a((android.support.v4.content.b_2<D>) loader);
        }
    }

    /** One loader and the callbacks of the current host. */
    static final class Info<D> implements Loader.OnLoadCompleteListener<D> {
        final Loader<D> loader;
        LoaderCallbacks<D> callbacks;
        boolean delivering;

        Info(int id, Loader<D> loader) {
            this.loader = loader;
            loader.registerListener(id, this);
        }

        @Override
        public void onLoadComplete(Loader<D> l, D data) {
            if (callbacks != null && delivering) {
                callbacks.onLoadFinished(l, data);
            }
        }

        void reset() {
            if (callbacks != null) {
                callbacks.onLoaderReset(loader);
            }
            loader.unregisterListener(this);
            loader.reset();
        }
    }

    /** Keeps the loaders across configuration changes; resets them when the host is gone for good. */
    public static final class Holder extends ViewModel {
        final SparseArray<Info<?>> infos = new SparseArray<>();

        @Override
        protected void onCleared() {
            for (int i = 0; i < infos.size(); i++) {
                infos.valueAt(i).reset();
            }
            infos.clear();
        }
    }

    private final Holder holder;
    private boolean started;

    public s(ViewModelStoreOwner owner) {
        holder = new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(Holder.class);
    }

    /** getLoader(int) */
    public <D> android.support.v4.content.b_2<D> a(int id) {
        return (android.support.v4.content.b_2<D>) getLoader(id);
    }

    /** initLoader(int, Bundle, LoaderCallbacks) */
    public <D> android.support.v4.content.b_2<D> a(int id, Bundle args, a_2<D> callbacks) {
        return (android.support.v4.content.b_2<D>) initLoader(id, args, callbacks);
    }

    @Override
    public <D> Loader<D> getLoader(int id) {
        Info<D> info = (Info<D>) holder.infos.get(id);
        return info == null ? null : info.loader;
    }

    @Override
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        Info<D> info = (Info<D>) holder.infos.get(id);
        if (info == null) {
            info = new Info<>(id, callbacks.onCreateLoader(id, args));
            holder.infos.put(id, info);
        }
        info.callbacks = callbacks;
        if (started) {
            info.delivering = true;
            info.loader.startLoading();
        }
        return info.loader;
    }

    @Override
    public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        destroyLoader(id);
        return initLoader(id, args, callbacks);
    }

    @Override
    public void destroyLoader(int id) {
        Info<?> info = holder.infos.get(id);
        if (info != null) {
            holder.infos.remove(id);
            info.reset();
        }
    }

    @Override
    public void markForRedelivery() {
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        for (int i = 0; i < holder.infos.size(); i++) {
            writer.print(prefix);
            writer.println(holder.infos.keyAt(i) + ": " + holder.infos.valueAt(i).loader);
        }
    }

    /** Called inside the host's super.onStart(): starts every loader, which delivers to its callbacks. */
    public void doStart() {
        started = true;
        for (int i = 0; i < holder.infos.size(); i++) {
            Info<?> info = holder.infos.valueAt(i);
            info.delivering = true;
            info.loader.startLoading();
        }
    }

    /** Called inside the host's super.onStop(). */
    public void doStop() {
        started = false;
        for (int i = 0; i < holder.infos.size(); i++) {
            Info<?> info = holder.infos.valueAt(i);
            info.delivering = false;
            info.loader.stopLoading();
        }
    }

    /** Called inside the host's super.onDestroy(): this host's callbacks get no more results. */
    public void doDestroy() {
        for (int i = 0; i < holder.infos.size(); i++) {
            holder.infos.valueAt(i).callbacks = null;
        }
    }
}
