/*
 * Value pair of posIndex and keywords; equality and hash both use the two fields.
 */
package unnamed;

import java.util.List;

public final class PosPattern {
    public final byte posIndex;
    public final List keywords;

    public PosPattern(int i, List keywords) {
        // Narrowed to a byte, so values above 127 wrap; 200 becomes -56.
        this.posIndex = (byte) i;
        this.keywords = keywords;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PosPattern) && this.posIndex == ((PosPattern) obj).posIndex && this.keywords.equals(((PosPattern) obj).keywords);
        }
        return true;
    }

    public final int hashCode() {
        // The hash is keywords.hashCode() + 31 * posIndex, which agrees with equals.
        return this.keywords.hashCode() + (Integer.hashCode(this.posIndex) * 31);
    }

    public final String toString() {
        return "PosPattern(posIndex=" + this.posIndex + ", keywords=" + this.keywords + ")";
    }
}
