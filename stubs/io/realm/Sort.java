// Stand-in for Realm's Sort (real name): sort order of a query.
package io.realm;

public enum Sort {
    DESCENDING
}
