// Stand-in for Realm's Realm (real name): one open handle on its thread's version of an in-memory store (see Store).
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {
    /** Set by init (ad.a(Context)); configurations place their files in its files directory. */
    static Context context;
    static ag defaultConfiguration;

    final Store store;
    private volatile boolean closed;

    Realm(ag configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        store = Store.open(configuration);
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, type);
    }

    /** Runs the transaction between begin and commit. Changes made before a failure are kept. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public <E extends al> E copyFromRealm(E object) {
        checkOpen();
        return store.copyFromRealm(object, new IdentityHashMap<al, al>());
    }

    public <E extends al> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        IdentityHashMap<al, al> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store.copyFromRealm(object, done));
        }
        return copies;
    }

    /** Ends an open transaction of this thread, drops the listeners of this handle's results. */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        for (RealmResults<?> results : store.observed) {
            if (results.realm == this) {
                results.removeAllListeners();
            }
        }
        store.release();
    }

    void beginTransaction() {
        checkOpen();
        store.begin();
    }

    void commitTransaction() {
        store.commit();
    }

    boolean isClosed() {
        return closed;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
