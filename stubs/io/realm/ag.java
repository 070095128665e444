// Stand-in for Realm's RealmConfiguration (obfuscated name): file name, schema version, migration.
package io.realm;

import java.io.File;

public class ag {
    final File file;
    final long schemaVersion;
    final ai migration;

    private ag(File file, long schemaVersion, ai migration) {
        this.file = file;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    /** RealmConfiguration.Builder: a(ai) = migration, a(long) = schemaVersion, a(String) = name, a() = build. */
    public static class a_2 {
        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private ai migration;

        public a_2() {
            if (Realm.context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.context.getFilesDir();
        }

        /**
         * This stub accepts a null migration, unlike Realm, which throws IllegalArgumentException
         * when migration(null) is given.
         */
        public a_2 a(ai migration) {
            this.migration = migration;
            return this;
        }

        public a_2 a(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public a_2 a(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public ag a() {
            return new ag(new File(directory, name), schemaVersion, migration);
        }
    }
}
