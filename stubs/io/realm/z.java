// Stand-in for Realm's OrderedCollectionChangeSet under its obfuscated name.
package io.realm;

public interface z extends OrderedCollectionChangeSet {
}
