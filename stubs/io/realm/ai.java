// Stand-in for Realm's RealmMigration (obfuscated name; a = migrate).
package io.realm;

public interface ai {
    void a(k realm, long oldVersion, long newVersion);
}
