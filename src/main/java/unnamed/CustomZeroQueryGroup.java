/*
 * Holds a named group of RecordItem entries with a last-update time, and counts its enabled
 * entries once, at construction. Equality, hashing and the text form use the two keys, the entries
 * and the time; the count is left out because it follows from the entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class CustomZeroQueryGroup {
    public final String lookupKey;
    public final String displayKey;
    public final List entries;
    /**
     * Computed once in the constructor, so later changes to the entries list are not reflected
     * here.
     */
    public final int enabledCount;
    public final long updatedAt;

    public CustomZeroQueryGroup(long updatedAt, String lookupKey, String displayKey, List entries) {
        // Null keys are rejected here with NullPointerException.
        lookupKey.getClass();
        displayKey.getClass();
        this.lookupKey = lookupKey;
        this.displayKey = displayKey;
        this.entries = entries;
        this.updatedAt = updatedAt;
        boolean isEmpty = entries.isEmpty();
        int count = 0;
        if (!isEmpty) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                // Counts entries whose enabled flag is set; for example, flags true, false, true
                // give 2. A count that wraps below zero goes to ArrayUtils.failCountOverflow.
                if (((RecordItem) iterator.next()).enabled && (count = count + 1) < 0) {
                    ArrayUtils.failCountOverflow();
                    throw null;
                }
            }
        }
        this.enabledCount = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CustomZeroQueryGroup) {
                CustomZeroQueryGroup customZeroQueryGroup = (CustomZeroQueryGroup) obj;
                if (ObjectEquality.areEqual(this.lookupKey, customZeroQueryGroup.lookupKey) && ObjectEquality.areEqual(this.displayKey, customZeroQueryGroup.displayKey) && this.entries.equals(customZeroQueryGroup.entries) && this.updatedAt == customZeroQueryGroup.updatedAt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds lookupKey, displayKey, entries and updatedAt with multiplier 31, which are the
        // same four fields that equals compares.
        int hash = HashCombiner.hashString(this.lookupKey.hashCode() * 31, 31, this.displayKey);
        int combined = HashUtil.hashObject(this.entries, hash, 31);
        return Long.hashCode(this.updatedAt) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashUtil.builderOf("CustomZeroQueryGroup(lookupKey=", this.lookupKey, ", displayKey=", this.displayKey, ", entries=");
        builder.append(this.entries);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(")");
        return builder.toString();
    }
}
