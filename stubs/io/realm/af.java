// Stand-in for Realm's RealmChangeListener under its obfuscated name (a = onChange).
package io.realm;

public interface af<T> extends RealmChangeListener<T> {
    void a(T t);

    @Override
    default void onChange(T t) {
        a(t);
    }
}
