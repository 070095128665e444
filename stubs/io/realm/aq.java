// Stand-in for Realm's RealmSchema (obfuscated name; a = get).
package io.realm;

public class aq {
    private final Store store;

    aq(Store store) {
        this.store = store;
    }

    /** get(className): the schema of one model class, or null if the store has no such class. */
    public RealmObjectSchema a(String className) {
        java.util.Map<String, Class<?>> fields = store.schema(className);
        return fields == null ? null : new RealmObjectSchema(className, fields);
    }
}
