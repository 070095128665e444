// Stand-in for Realm's RealmObjectSchema (reached only through RealmSchema.get; a = addField).
package io.realm;

import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fields;

    RealmObjectSchema(String className, Map<String, Class<?>> fields) {
        this.className = className;
        this.fields = fields;
    }

    /**
     * Any field name and type are accepted here, while Realm rejects unsupported field types.
     */
    public RealmObjectSchema a(String fieldName, Class<?> type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, type);
        return this;
    }
}
