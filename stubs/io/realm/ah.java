// Stand-in for Realm's RealmList under its obfuscated name.
package io.realm;

public class ah<E> extends RealmList<E> {
    public ah() {
    }
}
