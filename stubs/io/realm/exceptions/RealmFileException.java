// Stand-in for Realm's RealmFileException: thrown when a Realm's file location can't be used.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
