/*
 * Immutable value pairing a reading token with its correction context and an optional best
 * candidate, compared and hashed by all three.
 */
package unnamed;

public final class ZenzReadingSnapshot {
    public final ReadingToken token;
    public final ZenzCorrectionContext context;
    public final Candidate2 bestCandidate;

    public ZenzReadingSnapshot(ReadingToken token, ZenzCorrectionContext context, Candidate2 candidate) {
        // token and context are required, and getClass() throws NullPointerException if either is
        // null; candidate may be null.
        token.getClass();
        context.getClass();
        this.token = token;
        this.context = context;
        this.bestCandidate = candidate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ZenzReadingSnapshot) {
            ZenzReadingSnapshot zenzReadingSnapshot = (ZenzReadingSnapshot) other;
            return ObjectEquality.areEqual(this.token, zenzReadingSnapshot.token) && ObjectEquality.areEqual(this.context, zenzReadingSnapshot.context) && ObjectEquality.areEqual(this.bestCandidate, zenzReadingSnapshot.bestCandidate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // E.g. token hash 2, context hash 5 and no candidate give (5 + 2 * 31) * 31 + 0 = 2077.
        int iHashCode = (this.context.hashCode() + (this.token.hashCode() * 31)) * 31;
        Candidate2 candidate = this.bestCandidate;
        // A null candidate adds 0 rather than throwing.
        return iHashCode + (candidate == null ? 0 : candidate.hashCode());
    }

    @Override
    public final String toString() {
        return "ZenzReadingSnapshot(token=" + this.token + ", context=" + this.context + ", bestCandidate=" + this.bestCandidate + ')';
    }
}
