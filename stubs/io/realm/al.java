// Stand-in for Realm's RealmObject (obfuscated name): base of the app's model classes.
package io.realm;

public abstract class al {
    /** The thread's version of the store holding this object; null while the object is unmanaged. */
    transient Store store;
    transient boolean removed;
    /** This row among the file's committed rows; null until it is first committed. */
    transient al committed;

    /** deleteFromRealm() */
    public void F() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (removed) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.delete(this);
    }

    /** isValid(): false once a managed object is deleted. */
    public boolean G() {
        return !removed;
    }

    /** isLoaded() */
    public boolean H() {
        return isLoaded();
    }

    /** Objects are always read at once, never loaded in the background. */
    public boolean isLoaded() {
        return true;
    }
}
