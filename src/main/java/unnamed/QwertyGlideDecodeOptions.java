/*
 * Fixed decode parameters for the QWERTY layout, with no fields. Every value is a constant written
 * into the methods.
 */
package unnamed;

public final class QwertyGlideDecodeOptions {

    // The values that GlideTypingEngine decodes with (the same constants as toString shows).
    public final int getMaxResults() { return 12; }
    public final int getBeamWidth() { return 128; }
    public final int getPointKeyTopK() { return 5; }
    public final int getMaxWordLength() { return 24; }
    public final int getMinWordLength() { return 2; }
    public final float getMinSamplingDistanceRatio() { return 0.22f; }
    public final int getFullScoreCandidateLimit() { return 384; }
    public final float getStartEndRejectCost() { return 2.6f; }
    public final float getStartEndWeight() { return 4.8f; }
    public final float getPathWeight() { return 5.4f; }
    public final float getProximityWeight() { return 1.7f; }
    public final float getLengthWeight() { return 1.5f; }
    public final float getDictionaryWeight() { return 8e-05f; }
    public final float getRepeatedLetterWeight() { return 0.45f; }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Each comparison checks a constant against itself and always passes, so any two instances
        // are equal.
        if ((obj instanceof QwertyGlideDecodeOptions) && Float.compare(0.22f, 0.22f) == 0 && Float.compare(2.6f, 2.6f) == 0 && Float.compare(4.8f, 4.8f) == 0 && Float.compare(5.4f, 5.4f) == 0 && Float.compare(1.7f, 1.7f) == 0 && Float.compare(1.5f, 1.5f) == 0 && Float.compare(8e-05f, 8e-05f) == 0 && Float.compare(0.45f, 0.45f) == 0) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The hash uses only constants, so every instance gets the same hash, consistent with
        // equals.
        return Float.hashCode(0.45f) + HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashInt(384, HashUtil.hashFloat(HashUtil.hashInt(2, HashUtil.hashInt(24, HashUtil.hashInt(5, HashUtil.hashInt(128, Integer.hashCode(12) * 31, 31), 31), 31), 31), 0.22f, 31), 31), 2.6f, 31), 4.8f, 31), 5.4f, 31), 1.7f, 31), 1.5f, 31), 8e-05f, 31);
    }

    public final String toString() {
        return "QwertyGlideDecodeOptions(maxResults=12, beamWidth=128, pointKeyTopK=5, maxWordLength=24, minWordLength=2, minSamplingDistanceRatio=0.22, fullScoreCandidateLimit=384, startEndRejectCost=2.6, startEndWeight=4.8, pathWeight=5.4, proximityWeight=1.7, lengthWeight=1.5, dictionaryWeight=8.0E-5, repeatedLetterWeight=0.45)";
    }
}
