/*
 * Immutable value object holding the handwriting settings: auto-recognition delay in milliseconds,
 * recognition language, extra instruction text, pen size in dp and pen color as ARGB. Equality,
 * hashing and text form all cover the same five fields, so two settings built from equal values
 * compare equal and can serve as map keys.
 */
package unnamed;

public final class GemmaHandwritingSettings {
    public final long autoRecognitionDelayMs;
    public final String additionalInstruction;
    public final int penSizeDp;
    public final HandwritingLanguage recognitionLanguage;
    public final int penColorArgb;

    public GemmaHandwritingSettings(long j, HandwritingLanguage language, String str, int i, int i2) {
        // Throws NullPointerException for a null language before any field is set.
        language.getClass();
        this.autoRecognitionDelayMs = j;
        this.recognitionLanguage = language;
        this.additionalInstruction = str;
        this.penSizeDp = i;
        this.penColorArgb = i2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // The language is compared by reference while the instruction uses equals.
            return (obj instanceof GemmaHandwritingSettings) && this.autoRecognitionDelayMs == ((GemmaHandwritingSettings) obj).autoRecognitionDelayMs && this.recognitionLanguage == ((GemmaHandwritingSettings) obj).recognitionLanguage && this.additionalInstruction.equals(((GemmaHandwritingSettings) obj).additionalInstruction) && this.penSizeDp == ((GemmaHandwritingSettings) obj).penSizeDp && this.penColorArgb == ((GemmaHandwritingSettings) obj).penColorArgb;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes all five fields with factor 31, starting from the delay. Any field added to equals
        // must be mixed in here as well, or equal settings could hash differently.
        return Integer.hashCode(this.penColorArgb) + HashUtil.mixInt(this.penSizeDp, HashCombiner.mixString((this.recognitionLanguage.hashCode() + (Long.hashCode(this.autoRecognitionDelayMs) * 31)) * 31, 31, this.additionalInstruction), 31);
    }

    public final String toString() {
        return "GemmaHandwritingSettings(autoRecognitionDelayMs=" + this.autoRecognitionDelayMs + ", recognitionLanguage=" + this.recognitionLanguage + ", additionalInstruction=" + this.additionalInstruction + ", penSizeDp=" + this.penSizeDp + ", penColorArgb=" + this.penColorArgb + ")";
    }
}
