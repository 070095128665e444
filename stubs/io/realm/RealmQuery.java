// Stand-in for Realm's RealmQuery (never named in the code; returned by where / ad.a(Class)).
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Unlike Realm, adding a condition checks neither the field nor its type, the thread or whether
 * the Realm is open. A missing field throws only once a row is tested, and a value of another type
 * just never matches.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(row -> Store.values(row, field).stream().anyMatch(v -> Objects.equals(v, value)));
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = realm.store.find(type, conditions, null, true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAllSorted(String field, Sort sort) {
        return results(field, sort != Sort.DESCENDING, false);
    }

    /** not(): negates the next condition. */
    public RealmQuery<E> a() {
        negateNext = !negateNext;
        return this;
    }

    /** equalTo(field, value) */
    public RealmQuery<E> a(String field, String value) {
        return equalTo(field, value);
    }

    /** in(field, values) */
    public RealmQuery<E> a(String field, String[] values) {
        // An empty array matches no row here, while Realm throws IllegalArgumentException for it.
        return add(row -> {
            for (Object v : Store.values(row, field)) {
                for (String value : values) {
                    if (Objects.equals(v, value)) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /** findAllSorted(field, sort) */
    public ap<E> a(String field, au sort) {
        return results(field, sort != au.DESCENDING, false);
    }

    /** findAll() */
    public ap<E> b() {
        return results(null, true, false);
    }

    /** findAllSortedAsync(field, sort) */
    public ap<E> b(String field, au sort) {
        return results(field, sort != au.DESCENDING, true);
    }

    /** contains(field, value, casing) */
    public RealmQuery<E> b(String field, String value, d_2 casing) {
        boolean insensitive = casing == d_2.INSENSITIVE;
        String part = insensitive ? value.toLowerCase(Locale.ROOT) : value;
        return add(row -> Store.values(row, field).stream().anyMatch(v -> v instanceof String
                && (insensitive ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(part)));
    }

    /** findAllAsync() */
    public ap<E> c() {
        return results(null, true, true);
    }

    /** findFirst() */
    public E d() {
        return findFirst();
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        conditions.add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    private ap<E> results(String sortField, boolean ascending, boolean async) {
        realm.checkOpen();
        return new ap<>(realm, type, new ArrayList<>(conditions), sortField, ascending, async);
    }
}
