/*
 * Pairs a Candidate2 with an index as a value object whose equality and hash cover both fields.
 */
package unnamed;

public final class CandidateItem4 extends ShortcutBase {

    public final Candidate2 candidate;
    public final int candidateIndex;

    public CandidateItem4(int candidateIndex, Candidate2 candidate) {
        super();
        // Throws a NullPointerException on a null candidate, which hashCode relies on since it
        // calls candidate.hashCode() directly.
        candidate.getClass();
        this.candidate = candidate;
        this.candidateIndex = candidateIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CandidateItem4)) return false;
        CandidateItem4 that = (CandidateItem4) other;
        if (!ObjectEquality.isEqual(candidate, that.candidate)) return false;
        return candidateIndex == that.candidateIndex;
    }

    @Override
    public final int hashCode() {
        // For example, a candidate hash of 2 and an index of 5 give 2*31+5 = 67.
        return Integer.hashCode(candidateIndex) + (candidate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CandidateItem(candidate=" + candidate + ", candidateIndex=" + candidateIndex + ")";
    }
}
