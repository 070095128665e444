// Stand-in for Realm's OrderedRealmCollection (obfuscated name; a = first(defaultValue)).
package io.realm;

public interface ab<E> {
    E a(E defaultValue);
}
