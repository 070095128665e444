// Stand-in for Realm's RealmResults (real name): the live rows of a query, with change listeners.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The rows are queried again on the first read after the thread's version of the store changed
 * (an insert, a delete, a commit, or a commit of another thread taken up). Iterators and
 * sub-lists are snapshots. Listeners run on the Looper of their thread once it has taken up a
 * commit that changed the rows; an async result is loaded on its thread's Looper and then told to
 * its listeners with no change set.
 */
public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions;
    private final String sortField;
    private final boolean ascending;
    private volatile boolean loaded;
    private volatile List<E> rows = Collections.emptyList();
    private long seenChangeCount;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    /** The rows and their contents as last given to the listeners. */
    private List<E> shownRows;
    private List<Object> shownPrints;

    RealmResults(Realm realm, Class<E> type, List<Predicate<Object>> conditions, String sortField,
                 boolean ascending, boolean async) {
        this.realm = realm;
        this.type = type;
        this.conditions = conditions;
        this.sortField = sortField;
        this.ascending = ascending;
        if (async) {
            new Handler(looper()).post(this::load);
        } else {
            query();
            loaded = true;
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener is ignored here, while Realm throws IllegalArgumentException when asked
        // to remove a null listener.
        addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    @Override
    public E get(int index) {
        // Unlike Realm, get makes no open or thread check here, so rows stay readable after close
        // or from another thread. Realm throws IllegalStateException in both cases.
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(current()).iterator();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return new ArrayList<>(current().subList(fromIndex, toIndex));
    }

    void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        looper(); // the thread's Looper tells the listeners of commits
        if (listeners.isEmpty()) {
            if (loaded) {
                shownRows = rows;
                shownPrints = realm.store.fingerprints(rows);
            }
            realm.store.observed.add(this);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeListener(Object listener) {
        listeners.removeIf(l -> l == listener);
        if (listeners.isEmpty()) {
            realm.store.observed.removeIf(r -> r == this);
        }
    }

    void removeAllListeners() {
        listeners.clear();
        realm.store.observed.removeIf(r -> r == this);
    }

    void checkForChanges() {
        if (!loaded || listeners.isEmpty() || realm.isClosed()) {
            return;
        }
        query();
        List<Object> prints = realm.store.fingerprints(rows);
        ChangeSet changes = ChangeSet.between(shownRows, shownPrints, rows, prints);
        shownRows = rows;
        shownPrints = prints;
        if (changes != null) {
            tell(changes);
        }
    }

    private void load() {
        if (realm.isClosed()) {
            return;
        }
        query();
        loaded = true;
        shownRows = rows;
        shownPrints = realm.store.fingerprints(rows);
        tell(null);
    }

    @SuppressWarnings("unchecked")
    private void tell(ChangeSet changes) {
        for (Object listener : listeners) {
            if (listener instanceof aa) {
                ((aa<RealmResults<E>>) listener).a(this, changes);
            } else {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            }
        }
    }

    private List<E> current() {
        if (loaded && seenChangeCount != realm.store.changeCount) {
            query();
        }
        return rows;
    }

    private void query() {
        seenChangeCount = realm.store.changeCount;
        rows = realm.store.find(type, conditions, sortField, ascending);
    }

    private static Looper looper() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Async queries and change listeners need a thread with a Looper.");
        }
        return looper;
    }

    /** Rows matched by identity; rows kept in order stay, others count as deleted and inserted. */
    static final class ChangeSet implements z {
        private final Range[] deletions;
        private final Range[] insertions;
        private final Range[] changes;

        private ChangeSet(Range[] deletions, Range[] insertions, Range[] changes) {
            this.deletions = deletions;
            this.insertions = insertions;
            this.changes = changes;
        }

        @Override
        public Range[] getDeletionRanges() {
            return deletions;
        }

        @Override
        public Range[] getInsertionRanges() {
            return insertions;
        }

        @Override
        public Range[] getChangeRanges() {
            return changes;
        }

        /** null when nothing changed. */
        static ChangeSet between(List<?> before, List<Object> beforePrints, List<?> after, List<Object> afterPrints) {
            List<Integer> deleted = new ArrayList<>();
            List<Integer> inserted = new ArrayList<>();
            List<Integer> changed = new ArrayList<>();
            int start = 0;
            int endBefore = before.size();
            int endAfter = after.size();
            while (start < endBefore && start < endAfter && before.get(start) == after.get(start)) {
                start++;
            }
            while (endBefore > start && endAfter > start && before.get(endBefore - 1) == after.get(endAfter - 1)) {
                endBefore--;
                endAfter--;
            }
            // longest common subsequence of the differing middle parts
            int n = endBefore - start;
            int m = endAfter - start;
            int[][] common = new int[n + 1][m + 1];
            for (int i = n - 1; i >= 0; i--) {
                for (int j = m - 1; j >= 0; j--) {
                    common[i][j] = before.get(start + i) == after.get(start + j)
                            ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
                }
            }
            for (int i = 0; i < start; i++) {
                compare(i, i, beforePrints, afterPrints, changed);
            }
            int i = 0;
            int j = 0;
            while (i < n || j < m) {
                if (i < n && j < m && before.get(start + i) == after.get(start + j)) {
                    compare(start + i++, start + j++, beforePrints, afterPrints, changed);
                } else if (j == m || (i < n && common[i + 1][j] >= common[i][j + 1])) {
                    deleted.add(start + i++);
                } else {
                    inserted.add(start + j++);
                }
            }
            for (int k = 0; k < before.size() - endBefore; k++) {
                compare(endBefore + k, endAfter + k, beforePrints, afterPrints, changed);
            }
            if (deleted.isEmpty() && inserted.isEmpty() && changed.isEmpty()) {
                return null;
            }
            return new ChangeSet(ranges(deleted), ranges(inserted), ranges(changed));
        }

        private static void compare(int before, int after, List<Object> beforePrints, List<Object> afterPrints,
                                    List<Integer> changed) {
            if (!beforePrints.get(before).equals(afterPrints.get(after))) {
                changed.add(after);
            }
        }

        private static Range[] ranges(List<Integer> indices) {
            List<Range> ranges = new ArrayList<>();
            int k = 0;
            while (k < indices.size()) {
                int first = indices.get(k);
                int length = 1;
                while (k + length < indices.size() && indices.get(k + length) == first + length) {
                    length++;
                }
                ranges.add(new Range(first, length));
                k += length;
            }
            return ranges.toArray(new Range[0]);
        }
    }
}
