// Stand-in for Realm's Realm under its obfuscated name; every instance the app gets is one of these.
package io.realm;

import android.content.Context;

public class ad extends Realm {
    ad(ag configuration) {
        super(configuration);
    }

    /** init(Context) */
    public static void a(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** setDefaultConfiguration(RealmConfiguration) */
    public static void c(ag configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** getInstance(RealmConfiguration) */
    public static ad b(ag configuration) {
        return new ad(configuration);
    }

    /** getDefaultInstance() */
    public static ad m() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return new ad(defaultConfiguration);
    }

    /** deleteRealm(RealmConfiguration): no handle on it may be open. */
    public static boolean d(ag configuration) {
        return Store.delete(configuration);
    }

    /** where(Class) */
    public <E> RealmQuery<E> a(Class<E> type) {
        return where(type);
    }

    /** executeTransaction(Transaction) */
    public void a(a_2 transaction) {
        executeTransaction(transaction);
    }

    /** beginTransaction() */
    public void b() {
        beginTransaction();
    }

    /** commitTransaction() */
    public void c() {
        commitTransaction();
    }

    /** copyToRealmOrUpdate(object): the stored object, updated in place when its key is stored. */
    public <E extends al> E b(E object) {
        checkOpen();
        return store.copyIn(object, true);
    }

    /** insertOrUpdate(object) */
    public <E extends al> void c(E object) {
        checkOpen();
        store.copyIn(object, false);
    }

    /** copyFromRealm(object) */
    public <E extends al> E d(E object) {
        return copyFromRealm(object);
    }

    /** deleteAll() */
    public void k() {
        checkOpen();
        store.deleteAll();
    }

    /** Realm.Transaction (a = execute). */
    public interface a_2 extends Transaction {
        void a(ad realm);

        @Override
        default void execute(Realm realm) {
            a((ad) realm);
        }
    }
}
