/*
 * Value object for a text macro import plan: the entries plus the added and overwritten counts,
 * with equality, hashing and printing over all three.
 */
package unnamed;

import java.util.List;

public final class TextMacroImportPlan {
    public final int added;
    public final List entries;
    public final int overwritten;

    public TextMacroImportPlan(List list, int i, int i2) {
        this.entries = list;
        this.added = i;
        this.overwritten = i2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextMacroImportPlan) {
                TextMacroImportPlan textMacroImportPlan = (TextMacroImportPlan) obj;
                // Entries are compared with List.equals, so the same entries in another order make
                // the plans unequal.
                if (!this.entries.equals(textMacroImportPlan.entries) || this.added != textMacroImportPlan.added || this.overwritten != textMacroImportPlan.overwritten) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines entries, added and overwritten with multiplier 31, the same fields that equals
        // compares.
        return Integer.hashCode(this.overwritten) + HashUtil.mixInt(this.added, this.entries.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextMacroImportPlan(entries=");
        sb.append(this.entries);
        sb.append(", added=");
        sb.append(this.added);
        sb.append(", overwritten=");
        return StringFormatter.finishInt(sb, this.overwritten, ")");
    }
}
