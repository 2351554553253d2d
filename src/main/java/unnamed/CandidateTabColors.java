/*
 * Immutable pair of a text ColorStateList and an indicator color int, with equality, hashing and
 * string form based on both fields.
 */
package unnamed;

import android.content.res.ColorStateList;

public final class CandidateTabColors {
    public final ColorStateList text;
    public final int indicator;

    public CandidateTabColors(ColorStateList text, int indicator) {
        this.text = text;
        this.indicator = indicator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateTabColors)) {
            return false;
        }
        CandidateTabColors candidateTabColors = (CandidateTabColors) obj;
        // The text lists are compared through ObjectEquality.equal, and the indicators as plain
        // ints.
        if (!ObjectEquality.equal(this.text, candidateTabColors.text)) {
            return false;
        }
        if (this.indicator != candidateTabColors.indicator) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ColorStateList text = this.text;
        // Computes 31 × hash of text + hash of indicator, with a null text counting as 0. Objects
        // that compare equal therefore hash alike.
        return Integer.hashCode(this.indicator) + ((text == null ? 0 : text.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "CandidateTabDefaultColors(text=" + this.text + ", indicator=" + this.indicator + ")";
    }
}
