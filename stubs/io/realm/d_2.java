// Stand-in for Realm's Case (obfuscated name): case handling of string conditions.
package io.realm;

public enum d_2 {
    INSENSITIVE
}
