// Stand-in for Realm's OrderedCollectionChangeSet (real name): what changed in a query result.
package io.realm;

public interface OrderedCollectionChangeSet {
    /** Ranges of removed rows, as indices in the previous result. */
    Range[] getDeletionRanges();

    /** Ranges of added rows, as indices in the new result. */
    Range[] getInsertionRanges();

    /** Ranges of modified rows, as indices in the new result. */
    Range[] getChangeRanges();

    class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
