/*
 * Immutable row value with equality over all five fields. equals checks the three strings with
 * String.equals and the two ints with ==, and hashCode and toString use the same fields.
 */
package unnamed;

public final class NgramRuleListItem {
    public final int adjustment;
    public final String detail;
    public final int id;
    public final String stableId;
    public final String title;

    /**
     * The two ints come first in the constructor, in a different order from toString's output.
     */
    public NgramRuleListItem(int adjustment, int id, String stableId, String title, String detail) {
        this.stableId = stableId;
        this.title = title;
        this.detail = detail;
        this.adjustment = adjustment;
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // equals and hashCode call methods on stableId, title and detail, so a null in any of
            // them throws NullPointerException.
            return (obj instanceof NgramRuleListItem) && this.stableId.equals(((NgramRuleListItem) obj).stableId) && this.title.equals(((NgramRuleListItem) obj).title) && this.detail.equals(((NgramRuleListItem) obj).detail) && this.adjustment == ((NgramRuleListItem) obj).adjustment && this.id == ((NgramRuleListItem) obj).id;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.id) + HashUtil.mixInts(this.adjustment, HashMixer.mixString(HashMixer.mixString(this.stableId.hashCode() * 31, 31, this.title), 31, this.detail), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = HashUtil.concatBuilder("NgramRuleListItem(stableId=", this.stableId, ", title=", this.title, ", detail=");
        sb.append(this.detail);
        sb.append(", adjustment=");
        sb.append(this.adjustment);
        sb.append(", id=");
        return StringFormatter.appendIntAndClose(sb, this.id, ")");
    }
}
