/*
 * Holds one page of dictionary browser rows, with a flag telling whether more rows follow; it is a
 * value type compared field by field.
 */
package unnamed;

import java.util.ArrayList;

public final class DictionaryBrowserPage {
    public final ArrayList rows;
    public final boolean hasMore;

    public DictionaryBrowserPage(ArrayList arrayList, boolean z) {
        this.rows = arrayList;
        this.hasMore = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DictionaryBrowserPage) {
                DictionaryBrowserPage dictionaryBrowserPage = (DictionaryBrowserPage) obj;
                // ArrayList.equals compares elements in order, so two pages holding equal rows in
                // a different order are unequal.
                if (this.rows.equals(dictionaryBrowserPage.rows) && this.hasMore == dictionaryBrowserPage.hasMore) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: empty rows hash to 1 and true hashes to 1231, giving 1*31 + 1231 = 1262.
        return Boolean.hashCode(this.hasMore) + (this.rows.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DictionaryBrowserPage(rows=" + this.rows + ", hasMore=" + this.hasMore + ")";
    }
}
