/*
 * Immutable value holding the dictionary browser's screen state: the chosen category, the search
 * query, the loaded rows, the dictionary version, and the loading, more-rows, failure and
 * generation markers. Updates go through copy$default, which builds a new instance instead of
 * changing fields. equals, hashCode and toString all cover the same eight fields.
 */
package unnamed;

import java.util.List;

public final class DictionaryBrowserUiState {
    public final DictionaryCategory category;
    public final String query;
    public final List rows;
    public final DictionaryVersion version;
    public final boolean loading;
    public final boolean hasMore;
    public final boolean failed;
    public final int generation;

    public DictionaryBrowserUiState(DictionaryCategory category, String query, List rows, DictionaryVersion version, boolean loading, boolean hasMore, boolean failed, int generation) {
        // Throws NullPointerException for null rows; category, query and version are not checked
        // here.
        rows.getClass();
        this.category = category;
        this.query = query;
        this.rows = rows;
        this.version = version;
        this.loading = loading;
        this.hasMore = hasMore;
        this.failed = failed;
        this.generation = generation;
    }

    /**
     * Each set bit of the mask i2 keeps the original's field and ignores the matching argument: 1
     * category, 2 query, 4 rows, 8 version, 16 loading, 32 hasMore, 64 failed, 128 generation. For
     * example, a mask of 254 keeps everything except category, so only dictionaryCategory is taken
     * from the arguments.
     */
    public static DictionaryBrowserUiState copy$default(DictionaryBrowserUiState dictionaryBrowserUiState, DictionaryCategory dictionaryCategory, String str, List list, DictionaryVersion dictionaryVersion, boolean z, boolean z2, boolean z3, int i, int i2) {
        DictionaryCategory category = (i2 & 1) != 0 ? dictionaryBrowserUiState.category : dictionaryCategory;
        String query = (i2 & 2) != 0 ? dictionaryBrowserUiState.query : str;
        List rows = (i2 & 4) != 0 ? dictionaryBrowserUiState.rows : list;
        DictionaryVersion version = (i2 & 8) != 0 ? dictionaryBrowserUiState.version : dictionaryVersion;
        boolean loading = (i2 & 16) != 0 ? dictionaryBrowserUiState.loading : z;
        boolean hasMore = (i2 & 32) != 0 ? dictionaryBrowserUiState.hasMore : z2;
        boolean failed = (i2 & 64) != 0 ? dictionaryBrowserUiState.failed : z3;
        int generation = (i2 & 128) != 0 ? dictionaryBrowserUiState.generation : i;
        dictionaryBrowserUiState.getClass();
        // Unlike the constructor, a copy also rejects a null category and a null source state.
        category.getClass();
        rows.getClass();
        return new DictionaryBrowserUiState(category, query, rows, version, loading, hasMore, failed, generation);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DictionaryBrowserUiState)) {
            return false;
        }
        DictionaryBrowserUiState dictionaryBrowserUiState = (DictionaryBrowserUiState) obj;
        // category is compared by reference and the other seven fields by value, matching the
        // fields hashCode uses.
        return this.category == dictionaryBrowserUiState.category && this.query.equals(dictionaryBrowserUiState.query) && ObjectEquality.equal(this.rows, dictionaryBrowserUiState.rows) && ObjectEquality.equal(this.version, dictionaryBrowserUiState.version) && this.loading == dictionaryBrowserUiState.loading && this.hasMore == dictionaryBrowserUiState.hasMore && this.failed == dictionaryBrowserUiState.failed && this.generation == dictionaryBrowserUiState.generation;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with the multiplier 31. A null version counts as 0
        // and generation is added last without a multiplier, so states that are equal under equals
        // get equal hashes.
        int hashCode = this.category.hashCode();
        int hashCodeCombineString = HashCombiner.combineString(hashCode * 31, 31, this.query);
        List list = this.rows;
        int hashList = HashUtil.hashList(list, hashCodeCombineString, 31);
        DictionaryVersion dictionaryVersion = this.version;
        return Integer.hashCode(this.generation) + HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean((hashList + (dictionaryVersion == null ? 0 : dictionaryVersion.hashCode())) * 31, 31, this.loading), 31, this.hasMore), 31, this.failed);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DictionaryBrowserUiState(category=");
        sb.append(this.category);
        sb.append(", query=");
        sb.append(this.query);
        sb.append(", rows=");
        sb.append(this.rows);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", loading=");
        // appendFields is handed loading, the hasMore label and value, and the failed label, so
        // the next append writes only failed's value.
        HashUtil.appendFields(sb, this.loading, ", hasMore=", this.hasMore, ", failed=");
        sb.append(this.failed);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(")");
        return sb.toString();
    }
}
