// Stand-in for Realm's OrderedRealmCollectionChangeListener (obfuscated name; a = onChange).
package io.realm;

public interface aa<T> {
    /** changeSet is null on the first delivery of an async query. */
    void a(T t, z changeSet);
}
