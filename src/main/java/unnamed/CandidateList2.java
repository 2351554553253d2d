package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A conversion split into segments (BunsetsuSegmentState), with the index of the segment that the
 * cursor is on.
 */
public final class CandidateList2 {
    public final List segments;
    public final int focusedIndex;

    public CandidateList2(List segments, int focusedIndex) {
        this.segments = segments;
        this.focusedIndex = focusedIndex;
    }

    /** A copy with new segments; the focused index is kept. */
    public static CandidateList2 copyWith(CandidateList2 state, List segments, int unusedIndex, int unusedFlags, int mask) {
        return new CandidateList2(segments, state.focusedIndex);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CandidateList2 && ((CandidateList2) other).focusedIndex == this.focusedIndex
                && Objects.equals(((CandidateList2) other).segments, this.segments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.segments, this.focusedIndex);
    }
}
