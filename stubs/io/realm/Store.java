// Part of the Realm stand-in: one thread's version of the in-memory store behind a Realm file.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmFileException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Realm keeps a version of each file per thread, and so does this store. Objects are kept as
 * instances of the model classes, one table per class. A managed object is this version's
 * instance itself, so setters called inside a transaction write to it and to nothing another
 * thread reads. A commit copies the writer's rows to the file's committed rows; another thread
 * takes them up when it begins a transaction or opens the file with no handle of its own open, and
 * a thread with a Looper also when its Looper delivers the change, right before its change
 * listeners run. The primary key of a model is its field "id", else its field "userId".
 */
final class Store {
    private static final Map<String, Committed> FILES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final String[] KEY_NAMES = {"id", "userId"};
    /** How deep links are followed when looking for changes to a result's rows. */
    private static final int CHANGE_DEPTH = 3;

    private final Committed file;
    /** Delivers each commit to this thread's version and listeners; null on a thread without a Looper. */
    private final Handler handler;
    private int handles;
    private long version = -1;
    /** Goes up with each insert, delete, commit and refresh, so results know when to query again. */
    volatile long changeCount;
    private Map<Class<?>, List<al>> tables = new LinkedHashMap<>();
    /** This version's row of each committed row. */
    private Map<al, al> rows = new IdentityHashMap<>();
    private final Map<String, Map<String, Class<?>>> schema = new HashMap<>();
    /** Results that have change listeners. */
    final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();

    /** One Realm file: its committed rows, its write lock and the versions open on it, one per thread. */
    private static final class Committed {
        final String path;
        long schemaVersion;
        int openHandles;
        final ReentrantLock lock = new ReentrantLock();
        volatile Store writer;
        long version;
        Map<Class<?>, List<al>> tables = new LinkedHashMap<>();
        final Map<Thread, Store> versions = new HashMap<>();

        Committed(String path, long schemaVersion) {
            this.path = path;
            this.schemaVersion = schemaVersion;
        }
    }

    private Store(Committed file) {
        this.file = file;
        handler = Looper.myLooper() == null ? null : new Handler(Looper.myLooper());
    }

    /** This thread's version of the configuration's file, creating or migrating the file as needed. */
    static Store open(ag config) {
        File dir = config.file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RealmFileException("Directory is not writable: " + dir);
        }
        String path = config.file.getAbsolutePath();
        synchronized (FILES) {
            Committed file = FILES.get(path);
            if (file == null) {
                file = new Committed(path, config.schemaVersion);
                FILES.put(path, file);
            } else if (file.schemaVersion > config.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                        + " is less than last set version " + file.schemaVersion + ".");
            } else if (file.schemaVersion < config.schemaVersion && config.migration == null) {
                throw new IllegalStateException("Migration is required for " + path);
            }
            Store store = file.versions.get(Thread.currentThread());
            if (store == null) {
                store = new Store(file);
                store.refresh();
                file.versions.put(Thread.currentThread(), store);
            }
            if (file.schemaVersion < config.schemaVersion) {
                config.migration.a(new k(store), file.schemaVersion, config.schemaVersion);
                file.schemaVersion = config.schemaVersion;
            }
            store.handles++;
            file.openHandles++;
            return store;
        }
    }

    static boolean delete(ag config) {
        String path = config.file.getAbsolutePath();
        synchronized (FILES) {
            Committed file = FILES.get(path);
            if (file != null && file.openHandles > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: " + path);
            }
            FILES.remove(path);
            return true;
        }
    }

    /** A handle closes; with this thread's last one the version goes. */
    void release() {
        if (inTransaction()) {
            commit();
        }
        synchronized (FILES) {
            file.openHandles--;
            if (--handles == 0) {
                file.versions.values().remove(this);
            }
        }
    }

    // ---- transactions

    boolean inTransaction() {
        return file.writer == this;
    }

    /** Takes the file's write lock and brings this version up to the last commit. */
    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + file.path);
        }
        file.lock.lock();
        refresh();
        file.writer = this;
    }

    /** Ends the transaction: this version's rows become the committed ones, and each Looper is told. */
    void commit() {
        checkWrite();
        synchronized (FILES) {
            file.tables = mirror(tables, this::committedRow);
            version = ++file.version;
            for (Store store : file.versions.values()) {
                if (store.handler != null) {
                    store.handler.post(store::deliver);
                }
            }
        }
        changeCount++;
        file.writer = null;
        file.lock.unlock();
    }

    /** On this version's Looper after a commit: the committed rows are taken up, then listeners told. */
    private void deliver() {
        refresh();
        for (RealmResults<?> results : observed) {
            results.checkForChanges();
        }
    }

    /** Takes up the last commit; a row that stays keeps its instance, a row gone is no longer valid. */
    private void refresh() {
        synchronized (FILES) {
            if (version == file.version || inTransaction()) {
                return;
            }
            Map<al, al> before = rows;
            rows = new IdentityHashMap<>();
            tables = mirror(file.tables, committed -> {
                al row = before.remove(committed);
                if (row == null) {
                    row = (al) newInstance(committed.getClass());
                    row.store = this;
                    row.committed = committed;
                }
                rows.put(committed, row);
                return row;
            });
            for (al gone : before.values()) {
                gone.removed = true;
            }
            version = file.version;
            changeCount++;
        }
    }

    /** The committed twin of a row; a row new to the file gets one. */
    private al committedRow(al row) {
        if (row.committed == null) {
            row.committed = (al) newInstance(row.getClass());
            if (row.store == this) {
                rows.put(row.committed, row);
            }
        }
        return row.committed;
    }

    /** Each row's contents copied to its twin, links and lists followed; the twins, table by table. */
    private static Map<Class<?>, List<al>> mirror(Map<Class<?>, List<al>> from, Function<al, al> twin) {
        Map<al, al> done = new IdentityHashMap<>();
        Map<Class<?>, List<al>> to = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<al>> table : from.entrySet()) {
            List<al> rows = new ArrayList<>();
            for (al row : table.getValue()) {
                rows.add(mirrorRow(row, twin, done));
            }
            to.put(table.getKey(), rows);
        }
        return to;
    }

    @SuppressWarnings("unchecked")
    private static al mirrorRow(al row, Function<al, al> twin, Map<al, al> done) {
        al copy = done.get(row);
        if (copy == null) {
            copy = twin.apply(row);
            done.put(row, copy);
            for (Field field : fields(row.getClass())) {
                Object value = read(field, row);
                if (value instanceof al) {
                    value = mirrorRow((al) value, twin, done);
                } else if (value instanceof List) {
                    Object kept = read(field, copy);
                    // The twin keeps its own list, which the app may hold.
                    List<Object> list = kept instanceof List && kept != value ? (List<Object>) kept : (List<Object>) newInstance(value.getClass());
                    list.clear();
                    for (Object item : (List<?>) value) {
                        list.add(item instanceof al ? mirrorRow((al) item, twin, done) : item);
                    }
                    value = list;
                }
                write(field, copy, value);
            }
        }
        return copy;
    }

    private void checkWrite() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- writing

    /** copyToRealmOrUpdate / insertOrUpdate: copies the object and its links in, updating by key. */
    @SuppressWarnings("unchecked")
    <E extends al> E copyIn(E object, boolean needsKey) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (needsKey && keyField(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no primary key cannot be updated: " + object.getClass().getName());
        }
        return (E) copyIn(object, new IdentityHashMap<al, al>());
    }

    private al copyIn(al source, Map<al, al> done) {
        if (source.store == this && !source.removed) {
            return source;
        }
        al target = done.get(source);
        if (target != null) {
            return target;
        }
        Class<?> type = source.getClass();
        List<al> table = table(type);
        Field key = keyField(type);
        if (key != null) {
            Object id = read(key, source);
            for (al row : table) {
                if (Objects.equals(read(key, row), id)) {
                    target = row;
                    break;
                }
            }
        }
        boolean created = target == null;
        if (created) {
            target = (al) newInstance(type);
        }
        done.put(source, target);
        for (Field field : fields(type)) {
            write(field, target, copyValue(read(field, source), field.getType(), done, true));
        }
        if (created) {
            target.store = this;
            table.add(target);
            changeCount++;
        }
        return target;
    }

    void delete(al object) {
        checkWrite();
        List<al> table = tables.get(object.getClass());
        if (table != null) {
            table.removeIf(row -> row == object);
        }
        object.removed = true;
        changeCount++;
        // links to the deleted object are cleared, as Realm does
        for (List<al> rows : tables.values()) {
            for (al row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (value == object) {
                        write(field, row, null);
                    } else if (value instanceof List) {
                        ((List<?>) value).removeIf(item -> item == object);
                    }
                }
            }
        }
    }

    void deleteAll() {
        checkWrite();
        for (List<al> rows : tables.values()) {
            for (al row : rows) {
                row.removed = true;
            }
            rows.clear();
        }
        changeCount++;
    }

    // ---- reading

    /** copyFromRealm: a detached deep copy of a managed object. */
    @SuppressWarnings("unchecked")
    <E extends al> E copyFromRealm(E object, Map<al, al> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (object.store == null || object.removed) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) copyOut(object, done);
    }

    private al copyOut(al source, Map<al, al> done) {
        al copy = done.get(source);
        if (copy == null) {
            copy = (al) newInstance(source.getClass());
            done.put(source, copy);
            for (Field field : fields(source.getClass())) {
                write(field, copy, copyValue(read(field, source), field.getType(), done, false));
            }
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private Object copyValue(Object value, Class<?> fieldType, Map<al, al> done, boolean in) {
        if (value instanceof al) {
            return in ? copyIn((al) value, done) : copyOut((al) value, done);
        }
        if (value instanceof List) {
            Class<?> listType = fieldType.isInterface() || Modifier.isAbstract(fieldType.getModifiers())
                    ? value.getClass() : fieldType;
            List<Object> list = (List<Object>) newInstance(listType);
            for (Object item : (List<?>) value) {
                list.add(copyValue(item, Object.class, done, in));
            }
            return list;
        }
        return value;
    }

    /** The rows of a class that meet every condition, in table order or sorted by one field. */
    @SuppressWarnings("unchecked")
    <E> List<E> find(Class<E> type, List<Predicate<Object>> conditions, String sortField, boolean ascending) {
        List<E> found = new ArrayList<>();
        rows:
        for (al row : table(type)) {
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    continue rows;
                }
            }
            found.add((E) row);
        }
        if (sortField != null) {
            Field field = field(type, sortField);
            found.sort((x, y) -> {
                int order = compare(read(field, x), read(field, y));
                return ascending ? order : -order;
            });
        }
        return found;
    }

    /** Row contents, links followed a few levels, to tell which rows of a result changed. */
    List<Object> fingerprints(List<?> rows) {
        List<Object> prints = new ArrayList<>();
        for (Object row : rows) {
            prints.add(fingerprint(row, CHANGE_DEPTH));
        }
        return prints;
    }

    private Object fingerprint(Object value, int depth) {
        if (value instanceof al) {
            if (depth == 0) {
                return System.identityHashCode(value);
            }
            List<Object> print = new ArrayList<>();
            for (Field field : fields(value.getClass())) {
                print.add(fingerprint(read(field, value), depth - 1));
            }
            return print;
        }
        if (value instanceof Collection) {
            List<Object> print = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                print.add(fingerprint(item, depth));
            }
            return print;
        }
        return value instanceof Date ? (Object) ((Date) value).getTime() : value;
    }

    /** The schema a migration sees for a model class, by its simple name; null if none is stored. */
    Map<String, Class<?>> schema(String className) {
        Map<String, Class<?>> fieldTypes = schema.get(className);
        if (fieldTypes == null) {
            for (Class<?> type : tables.keySet()) {
                if (type.getSimpleName().equals(className)) {
                    fieldTypes = new LinkedHashMap<>();
                    for (Field field : fields(type)) {
                        fieldTypes.put(field.getName(), field.getType());
                    }
                    schema.put(className, fieldTypes);
                }
            }
        }
        return fieldTypes;
    }

    // ---- field access

    private List<al> table(Class<?> type) {
        synchronized (tables) {
            List<al> table = tables.get(type);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(type, table);
            }
            return table;
        }
    }

    /** The values at a field path such as "users.userId"; lists along the way give one value per item. */
    static List<Object> values(Object row, String path) {
        List<Object> current = Collections.singletonList(row);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object item : current) {
                if (item != null) {
                    Object value = read(field(item.getClass(), name), item);
                    if (value instanceof List) {
                        next.addAll((List<?>) value);
                    } else {
                        next.add(value);
                    }
                }
            }
            current = next;
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return x == y ? 0 : (x == null ? -1 : 1);
        }
        return ((Comparable<Object>) x).compareTo(y);
    }

    private static Field keyField(Class<?> type) {
        for (String name : KEY_NAMES) {
            for (Field field : fields(type)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getName());
    }

    private static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != null && c != al.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a constructor without arguments", e);
        }
    }
}
