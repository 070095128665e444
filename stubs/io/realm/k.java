// Stand-in for Realm's DynamicRealm (obfuscated name): the store as seen by a migration.
package io.realm;

public class k {
    private final Store store;

    k(Store store) {
        this.store = store;
    }

    /** getSchema() */
    public aq j() {
        return new aq(store);
    }
}
