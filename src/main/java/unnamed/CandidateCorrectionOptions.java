/*
 * Immutable value holding three on/off switches for candidate correction: omission, Japanese flick
 * and English QWERTY. Equality, hashing and the text form all cover exactly these three flags and
 * nothing else.
 */
package unnamed;

public final class CandidateCorrectionOptions {
    public final boolean omissionEnabled;
    public final boolean japaneseFlickEnabled;
    public final boolean englishQwertyEnabled;

    public CandidateCorrectionOptions(boolean omissionEnabled, boolean japaneseFlickEnabled, boolean englishQwertyEnabled) {
        this.omissionEnabled = omissionEnabled;
        this.japaneseFlickEnabled = japaneseFlickEnabled;
        this.englishQwertyEnabled = englishQwertyEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateCorrectionOptions)) {
            return false;
        }
        CandidateCorrectionOptions candidateCorrectionOptions = (CandidateCorrectionOptions) obj;
        // Instances are equal only when all three flags match pairwise.
        return this.omissionEnabled == candidateCorrectionOptions.omissionEnabled && this.japaneseFlickEnabled == candidateCorrectionOptions.japaneseFlickEnabled && this.englishQwertyEnabled == candidateCorrectionOptions.englishQwertyEnabled;
    }

    public final int hashCode() {
        // Folds omissionEnabled's hash times 31 with japaneseFlickEnabled through HashCombiner,
        // then adds englishQwertyEnabled's hash; Boolean.hashCode gives 1231 for true and 1237 for
        // false.
        return Boolean.hashCode(this.englishQwertyEnabled) + HashCombiner.mixBoolean(Boolean.hashCode(this.omissionEnabled) * 31, 31, this.japaneseFlickEnabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CandidateCorrectionOptions(omissionEnabled=");
        sb.append(this.omissionEnabled);
        sb.append(", japaneseFlickEnabled=");
        sb.append(this.japaneseFlickEnabled);
        sb.append(", englishQwertyEnabled=");
        // Output ends with the last flag and a closing parenthesis, for example
        // CandidateCorrectionOptions(omissionEnabled=true, japaneseFlickEnabled=false,
        // englishQwertyEnabled=true).
        return StringFormatter.appendBooleanAndClose(sb, this.englishQwertyEnabled, ")");
    }
}
