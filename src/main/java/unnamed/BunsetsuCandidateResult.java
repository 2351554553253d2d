/*
 * Holds the outcome of a bunsetsu conversion as an immutable value with data-class style equality,
 * hashing and toString. selectSplitPatterns picks the split pattern stored for the first
 * candidate, or else the first listed pattern. copy and the masked constructor build variants that
 * keep or default chosen fields.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public final class BunsetsuCandidateResult {
    public final List candidates;

    public final List splitPatterns;

    public final Map splitPatternByCandidateString;

    public final Set systemNgramMatchedCandidates;

    /**
     * Requires the split list, the map and the matched set to be non-null; candidates is not
     * checked here.
     */
    public BunsetsuCandidateResult(List candidates, List splitPatterns, Map splitPatternByCandidateString, Set systemNgramMatchedCandidates) {
        Objects.requireNonNull(splitPatterns);
        Objects.requireNonNull(splitPatternByCandidateString);
        Objects.requireNonNull(systemNgramMatchedCandidates);
        this.candidates = candidates;
        this.splitPatterns = splitPatterns;
        this.splitPatternByCandidateString = splitPatternByCandidateString;
        this.systemNgramMatchedCandidates = systemNgramMatchedCandidates;
    }

    /**
     * Builds a modified copy whose splitPatterns always come from result. Bit 4 of mask keeps
     * result's map instead of the given one, and bit 8 keeps its matched set; for example, mask 12
     * replaces only the candidates.
     */
    public static BunsetsuCandidateResult copy(BunsetsuCandidateResult result, List candidates, Map splitPatternByCandidateString, LinkedHashSet systemNgramMatchedCandidates, int mask) {
        Set matchedCandidates = systemNgramMatchedCandidates;
        List splitPatterns = result.splitPatterns;
        if ((mask & 4) != 0) {
            splitPatternByCandidateString = result.splitPatternByCandidateString;
        }
        if ((mask & 8) != 0) {
            matchedCandidates = result.systemNgramMatchedCandidates;
        }
        Objects.requireNonNull(candidates);
        Objects.requireNonNull(splitPatternByCandidateString);
        Objects.requireNonNull(matchedCandidates);
        return new BunsetsuCandidateResult(candidates, splitPatterns, splitPatternByCandidateString, matchedCandidates);
    }

    public final List selectSplitPatterns() {
        List list;
        Candidate2 candidate2 = (Candidate2) CollectionHelpers.firstOrNull(this.candidates);
        // Looks up the split pattern stored under the first candidate's string; an empty candidate
        // list or a missing key falls through to the default.
        if (candidate2 == null || (list = (List) this.splitPatternByCandidateString.get(candidate2.string)) == null) {
            // Falls back to the first split pattern, and to an empty list when there are none, so
            // the method never returns null.
            list = (List) CollectionHelpers.firstOrNull(this.splitPatterns);
            return list == null ? CollectionsKt.emptyList() : list;
        }
        return list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BunsetsuCandidateResult)) {
            return false;
        }
        BunsetsuCandidateResult bunsetsuCandidateResult = (BunsetsuCandidateResult) other;
        if (!ObjectEquality.areEqual(this.candidates, bunsetsuCandidateResult.candidates) || !ObjectEquality.areEqual(this.splitPatterns, bunsetsuCandidateResult.splitPatterns) || !ObjectEquality.areEqual(this.splitPatternByCandidateString, bunsetsuCandidateResult.splitPatternByCandidateString) || !ObjectEquality.areEqual(this.systemNgramMatchedCandidates, bunsetsuCandidateResult.systemNgramMatchedCandidates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes in field order with multiplier 31: ((candidates*31 +
        // splitPatterns)*31 + map)*31 + matched set, covering the same four fields that equals
        // compares.
        return this.systemNgramMatchedCandidates.hashCode() + ((this.splitPatternByCandidateString.hashCode() + ((this.splitPatterns.hashCode() + (this.candidates.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BunsetsuCandidateResult(candidates=" + this.candidates + ", splitPatterns=" + this.splitPatterns + ", splitPatternByCandidateString=" + this.splitPatternByCandidateString + ", systemNgramMatchedCandidates=" + this.systemNgramMatchedCandidates + ')';
    }

    public BunsetsuCandidateResult(List list, List list2, Map map, int i) {
        // Bit 4 of i replaces the map with an empty map; the matched set always starts empty.
        this(list, list2, (i & 4) != 0 ? MapsKt.emptyMap() : map, SetsKt.emptySet());
    }
}
