// Stand-in for Realm's Sort under its obfuscated name.
package io.realm;

public enum au {
    DESCENDING
}
