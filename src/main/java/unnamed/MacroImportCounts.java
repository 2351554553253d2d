/*
 * Value recording how many macros an import added and how many it overwrote, with field-wise
 * equality and hashing.
 */
package unnamed;

public final class MacroImportCounts {
    public final int added;
    public final int overwritten;

    public MacroImportCounts(int i, int i2) {
        this.added = i;
        this.overwritten = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MacroImportCounts)) {
            return false;
        }
        MacroImportCounts macroImportCounts = (MacroImportCounts) obj;
        return this.added == macroImportCounts.added && this.overwritten == macroImportCounts.overwritten;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combine; for example, added 2 and overwritten 3 gives 2*31
        // + 3 = 65.
        return Integer.hashCode(this.overwritten) + Integer.hashCode(this.added) * 31;
    }

    public final String toString() {
        int i = this.added;
        // The printed label is TextMacroImportCounts, which differs from the class name.
        return HashCombiner.formatPair(i, this.overwritten, "TextMacroImportCounts(added=", ", overwritten=", ")");
    }
}
