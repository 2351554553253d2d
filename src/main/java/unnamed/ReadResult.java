/*
 * Value holding a read decision with a revision and a selection revision. Equality and hashing use
 * all three.
 */
package unnamed;

public final class ReadResult {
    public final ReadDecision decision;
    public final long revision;
    public final long selectionRevision;

    public ReadResult(ReadDecision decision, long revision, long selectionRevision) {
        // getClass() rejects a null decision, which hashCode relies on when calling
        // decision.hashCode().
        decision.getClass();
        this.decision = decision;
        this.revision = revision;
        this.selectionRevision = selectionRevision;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadResult)) {
            return false;
        }
        ReadResult readResult = (ReadResult) other;
        return ObjectEquality.areEqual(this.decision, readResult.decision) && this.revision == readResult.revision && this.selectionRevision == readResult.selectionRevision;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The decision's hash is multiplied by 31 and combined with the revision, and then the
        // selection revision's Long.hashCode is added last.
        return Long.hashCode(this.selectionRevision) + HashCombiner.hashWithLong(this.revision, this.decision.hashCode() * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ReadResult(decision=" + this.decision + ", revision=" + this.revision + ", selectionRevision=" + this.selectionRevision + ")";
    }
}
