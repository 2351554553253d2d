/*
 * Holds a list of parsed entries and a count of skipped lines, with equality, hashing and text
 * built from both.
 */
package unnamed;

import java.util.ArrayList;

public final class ParseResult {
    public final ArrayList entries;
    public final int skippedLines;

    /**
     * The constructor takes the skipped count first and the list second, the reverse of toString's
     * order.
     */
    public ParseResult(int i, ArrayList arrayList) {
        this.entries = arrayList;
        this.skippedLines = i;
    }

    @Override
    public final String toString() {
        return "ParseResult(entries=" + this.entries + ", skippedLines=" + this.skippedLines + ")";
    }

    @Override
    public final int hashCode() {
        // Hash uses the 31-multiplier pattern over the same two fields equals compares, so equal
        // results hash alike.
        return (this.entries.hashCode() * 31) + Integer.hashCode(this.skippedLines);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ParseResult) {
                ParseResult parseResult = (ParseResult) obj;
                if (this.entries.equals(parseResult.entries) && this.skippedLines == parseResult.skippedLines) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
