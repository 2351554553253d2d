/*
 * Immutable record of a lookup key, display key and candidate, with a rank, an enabled flag and
 * creation and update times. It has value equality and a hash over all eight fields.
 */
package unnamed;

public final class RecordItem {

    public final long id;

    public final String lookupKey;

    public final String displayKey;

    public final String candidate;

    public final int rank;

    public final boolean enabled;

    public final long createdAt;

    public final long updatedAt;

    /**
     * This constructor always passes 0 as the id.
     */
    public RecordItem(String lookupKey, String displayKey, String candidate, int i, boolean z, long j, long j2) {
        this(0L, lookupKey, displayKey, candidate, i, z, j, j2);
    }

    /**
     * Each set bit in i2 keeps the record's current value instead of the argument: 2 lookupKey, 4
     * displayKey, 8 candidate, 16 rank, 32 enabled. The id and createdAt are always kept, and
     * updatedAt always comes from j. Example: i2 = 62 changes only updatedAt.
     */
    public static RecordItem copy$default(RecordItem recordItem, String str, String str2, String str3, int i, boolean z, long j, int i2) {
        long j3 = recordItem.id;
        String str4 = (i2 & 2) != 0 ? recordItem.lookupKey : str;
        String str5 = (i2 & 4) != 0 ? recordItem.displayKey : str2;
        String str6 = (i2 & 8) != 0 ? recordItem.candidate : str3;
        int i3 = (i2 & 16) != 0 ? recordItem.rank : i;
        boolean z2 = (i2 & 32) != 0 ? recordItem.enabled : z;
        long j4 = recordItem.createdAt;
        return new RecordItem(j3, str4, str5, str6, i3, z2, j4, j);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordItem)) {
            return false;
        }
        RecordItem other = (RecordItem) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.lookupKey, other.lookupKey)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.displayKey, other.displayKey)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.candidate, other.candidate)) {
            return false;
        }
        if (this.rank != other.rank) {
            return false;
        }
        if (this.enabled != other.enabled) {
            return false;
        }
        // The timestamps are compared last. Two records that match in every other field still
        // differ if either time differs.
        if (this.createdAt == other.createdAt) {
            return this.updatedAt == other.updatedAt;
        }
        return false;
    }

    public final int hashCode() {
        // Every field that equals compares is folded in with multiplier 31, so equal records hash
        // equally.
        int hash = HashCombiner.hashString(HashCombiner.hashString(HashCombiner.hashString(Long.hashCode(this.id) * 31, 31, this.lookupKey), 31, this.displayKey), 31, this.candidate);
        return Long.hashCode(this.updatedAt) + HashCombiner.hashLong(this.createdAt, HashCombiner.hashBoolean(HashUtil.hashInt(this.rank, hash, 31), 31, this.enabled), 31);
    }

    public final String toString() {
        // The output lists every field in declaration order inside a single pair of parentheses.
        StringBuilder sb = new StringBuilder("CustomZeroQueryEntry(id=");
        sb.append(this.id);
        sb.append(", lookupKey=");
        sb.append(this.lookupKey);
        StringFormatter.appendFields(sb, ", displayKey=", this.displayKey, ", candidate=", this.candidate);
        sb.append(", rank=");
        sb.append(this.rank);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", updatedAt=");
        return HashUtil.finishWithLong(sb, this.updatedAt, ")");
    }

    public RecordItem(long j, String str, String str2, String str3, int i, boolean z, long j2, long j3) {
        this.id = j;
        this.lookupKey = str;
        this.displayKey = str2;
        this.candidate = str3;
        this.rank = i;
        this.enabled = z;
        this.createdAt = j2;
        this.updatedAt = j3;
    }
}
