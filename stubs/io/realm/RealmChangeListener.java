// Stand-in for Realm's RealmChangeListener (real name).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
