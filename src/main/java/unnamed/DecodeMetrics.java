/*
 * An immutable record of one decode run: four candidate counts, four millisecond timings and two
 * flags, with value equality, a matching hash and a readable text form. All ten fields are public
 * and final and are set only by the constructor, so an instance never changes after it is built.
 * equals, hashCode and toString each cover every field, so adding a field means updating all three
 * together.
 */
package unnamed;

public final class DecodeMetrics {
    public final boolean dictionaryReady;
    public final int rawBucketCandidateCount;
    public final int prefilterCandidateCount;
    public final int fullScoreCandidateCount;
    public final int rerankCandidateCount;
    /**
     * Durations are whole milliseconds held in longs, and equals compares them exactly, so two
     * runs that differ by 1 ms are unequal; this matters wherever instances are deduplicated or
     * used as map keys.
     */
    public final long decodeTotalMs;
    public final long prefilterMs;
    public final long fullScoreMs;
    public final long rerankMs;
    public final boolean cacheHit;

    /**
     * Stores each argument unchanged with no range checks, so negative counts or timings are kept
     * as given.
     */
    public DecodeMetrics(
        final boolean dictionaryReady,
        final int rawBucketCandidateCount,
        final int prefilterCandidateCount,
        final int fullScoreCandidateCount,
        final int rerankCandidateCount,
        final long decodeTotalMs,
        final long prefilterMs,
        final long fullScoreMs,
        final long rerankMs,
        final boolean cacheHit
    ) {
        this.dictionaryReady = dictionaryReady;
        this.rawBucketCandidateCount = rawBucketCandidateCount;
        this.prefilterCandidateCount = prefilterCandidateCount;
        this.fullScoreCandidateCount = fullScoreCandidateCount;
        this.rerankCandidateCount = rerankCandidateCount;
        this.decodeTotalMs = decodeTotalMs;
        this.prefilterMs = prefilterMs;
        this.fullScoreMs = fullScoreMs;
        this.rerankMs = rerankMs;
        this.cacheHit = cacheHit;
    }

    /**
     * Compares all ten fields with ==, which is exact for the ints, longs and booleans held here.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DecodeMetrics)) {
            return false;
        } else {
            final DecodeMetrics other = (DecodeMetrics) o;
            return this.dictionaryReady == other.dictionaryReady
                && this.rawBucketCandidateCount == other.rawBucketCandidateCount
                && this.prefilterCandidateCount == other.prefilterCandidateCount
                && this.fullScoreCandidateCount == other.fullScoreCandidateCount
                && this.rerankCandidateCount == other.rerankCandidateCount
                && this.decodeTotalMs == other.decodeTotalMs
                && this.prefilterMs == other.prefilterMs
                && this.fullScoreMs == other.fullScoreMs
                && this.rerankMs == other.rerankMs
                && this.cacheHit == other.cacheHit;
        }
    }

    /**
     * Seeds with dictionaryReady's hash times 31, nests the four counts through HashUtil.combine
     * and then the four timings through HashCombiner.combine, passing 31 to each call, and adds
     * cacheHit's hash outside the nesting; every field that equals compares feeds in, so equal
     * instances give equal hashes.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.cacheHit)
            + HashCombiner.combine(
                this.rerankMs,
                HashCombiner.combine(
                    this.fullScoreMs,
                    HashCombiner.combine(
                        this.prefilterMs,
                        HashCombiner.combine(
                            this.decodeTotalMs,
                            HashUtil.combine(
                                this.rerankCandidateCount,
                                HashUtil.combine(
                                    this.fullScoreCandidateCount,
                                    HashUtil.combine(
                                        this.prefilterCandidateCount,
                                        HashUtil.combine(
                                            this.rawBucketCandidateCount,
                                            Boolean.hashCode(this.dictionaryReady) * 31,
                                            31
                                        ),
                                        31
                                    ),
                                    31
                                ),
                                31
                            ),
                            31
                        ),
                        31
                    ),
                    31
                ),
                31
            );
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Output has the form Prefix(dictionaryReady=true, rawBucketCandidateCount=120, ...,
        // cacheHit=false), with the fields in declaration order separated by comma and space.
        builder.append("QwertyGlideDecodeMetrics(");
        builder.append("dictionaryReady=");
        builder.append(this.dictionaryReady);
        builder.append(", ");
        builder.append("rawBucketCandidateCount=");
        builder.append(this.rawBucketCandidateCount);
        builder.append(", ");
        builder.append("prefilterCandidateCount=");
        builder.append(this.prefilterCandidateCount);
        builder.append(", ");
        builder.append("fullScoreCandidateCount=");
        builder.append(this.fullScoreCandidateCount);
        builder.append(", ");
        builder.append("rerankCandidateCount=");
        builder.append(this.rerankCandidateCount);
        builder.append(", ");
        builder.append("decodeTotalMs=");
        builder.append(this.decodeTotalMs);
        builder.append(", ");
        builder.append("prefilterMs=");
        builder.append(this.prefilterMs);
        builder.append(", ");
        builder.append("fullScoreMs=");
        builder.append(this.fullScoreMs);
        builder.append(", ");
        builder.append("rerankMs=");
        builder.append(this.rerankMs);
        builder.append(", ");
        builder.append("cacheHit=");
        builder.append(this.cacheHit);
        builder.append(')');
        return builder.toString();
    }
}
