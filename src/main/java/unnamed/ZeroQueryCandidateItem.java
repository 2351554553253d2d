/*
 * ShortcutBase item pairing a Candidate2 with its index. Two items are equal only when both the
 * candidate, compared null-tolerantly, and the index match, and the hash combines the two.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ZeroQueryCandidateItem
extends ShortcutBase {
    public final Candidate2 candidate;
    public final int candidateIndex;

    public ZeroQueryCandidateItem(int n, Candidate2 candidate2) {
        this.candidate = candidate2;
        this.candidateIndex = n;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ZeroQueryCandidateItem)) {
            return false;
        }
        object = (ZeroQueryCandidateItem)object;
        if (!Intrinsics.areEqual(this.candidate, ((ZeroQueryCandidateItem)object).candidate)) {
            return false;
        }
        if (this.candidateIndex != ((ZeroQueryCandidateItem)object).candidateIndex) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A candidate hash of 10 and index 2 give 10*31+2 = 312; a null candidate throws here,
        // although equals accepts it.
        return this.candidate.hashCode() * 31 + this.candidateIndex;
    }

    public String toString() {
        return "ZeroQueryCandidateItem(candidate=" + this.candidate + ", candidateIndex=" + this.candidateIndex + ")";
    }
}
