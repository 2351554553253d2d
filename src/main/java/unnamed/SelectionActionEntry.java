/*
 * Pairs a candidate with an action chosen for it; equality and hashing use both fields.
 */
package unnamed;

public final class SelectionActionEntry {

    public final Candidate2 candidate;

    public final CandidateAction action;

    public SelectionActionEntry(Candidate2 candidate, CandidateAction action) {
        // getClass() throws NullPointerException for a null action; candidate is stored without a
        // check.
        action.getClass();
        this.candidate = candidate;
        this.action = action;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionActionEntry)) {
            return false;
        }
        SelectionActionEntry otherEntry = (SelectionActionEntry) other;
        return this.candidate.equals(otherEntry.candidate) && ObjectEquality.areEqual(this.action, otherEntry.action);
    }

    public final int hashCode() {
        // Computes 31 * candidate hash + action hash, matching the two fields compared in equals.
        return this.action.hashCode() + (this.candidate.hashCode() * 31);
    }

    public final String toString() {
        return "SelectionActionEntry(candidate=" + this.candidate + ", action=" + this.action + ")";
    }
}
