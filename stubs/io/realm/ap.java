// Stand-in for Realm's RealmResults under its obfuscated name; every result the app gets is one of these.
package io.realm;

import java.util.List;
import java.util.function.Predicate;

public class ap<E> extends RealmResults<E> implements ab<E> {
    ap(Realm realm, Class<E> type, List<Predicate<Object>> conditions, String sortField, boolean ascending,
       boolean async) {
        super(realm, type, conditions, sortField, ascending, async);
    }

    /** first() */
    public E a() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    /** first(defaultValue) */
    @Override
    public E a(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    /** addChangeListener(RealmChangeListener) */
    public void a(af<ap<E>> listener) {
        addListener(listener);
    }

    /** addChangeListener(OrderedRealmCollectionChangeListener) */
    public void a(aa<ap<E>> listener) {
        addListener(listener);
    }

    /** deleteAllFromRealm() */
    public boolean b() {
        List<E> rows = subList(0, size());
        for (E row : rows) {
            ((al) row).F();
        }
        return !rows.isEmpty();
    }

    /** removeChangeListener(RealmChangeListener) */
    public void b(af<ap<E>> listener) {
        removeListener(listener);
    }

    /** removeChangeListener(OrderedRealmCollectionChangeListener) */
    public void b(aa<ap<E>> listener) {
        removeListener(listener);
    }
}
