/*
 * Edit command recording a replacement of committed text, with the text before and after; equality
 * and hashing use both strings.
 */
package unnamed;

public final class ReplaceCommittedText implements EditCommand {

    public final String beforeText;

    public final String afterText;

    public ReplaceCommittedText(String beforeText, String afterText) {
        // getClass() throws NullPointerException when beforeText is null; afterText is not checked
        // here.
        beforeText.getClass();
        this.beforeText = beforeText;
        this.afterText = afterText;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplaceCommittedText)) {
            return false;
        }
        ReplaceCommittedText otherText = (ReplaceCommittedText) other;
        return ObjectEquality.areEqual(this.beforeText, otherText.beforeText) && this.afterText.equals(otherText.afterText);
    }

    public final int hashCode() {
        // Computes 31 * before hash + after hash, over the same two fields that equals compares.
        return this.afterText.hashCode() + (this.beforeText.hashCode() * 31);
    }

    public final String toString() {
        return HashCombiner.concat("ReplaceCommittedText(beforeText=", this.beforeText, ", afterText=", this.afterText, ")");
    }
}
