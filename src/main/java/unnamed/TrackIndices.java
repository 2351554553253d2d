/*
 * Pairs a media track group with a list of track indices into it, rejecting any index outside the
 * group when built. Equality and hashing cover both the group and the indices.
 */
package unnamed;

import java.util.Collections;

public final class TrackIndices {

    public final MediaTrackGroup group;

    public final FrozenList indices;

    static {
        AndroidUtil.keyOf(0);
        AndroidUtil.keyOf(1);
    }

    public TrackIndices(MediaTrackGroup trackGroup, FrozenArrayList frozenArrayList) {
        // An empty list is always accepted; otherwise every index must lie in 0 to length minus 1.
        // With a group of length 3, [0, 2] passes and [3] throws IndexOutOfBoundsException.
        if (frozenArrayList.isEmpty() || (((Integer) Collections.min(frozenArrayList)).intValue() >= 0 && ((Integer) Collections.max(frozenArrayList)).intValue() < trackGroup.length)) {
            this.group = trackGroup;
            this.indices = FrozenList.copyOf(frozenArrayList);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never compares equal.
        if (obj == null || TrackIndices.class != obj.getClass()) {
            return false;
        }
        TrackIndices trackIndices = (TrackIndices) obj;
        return this.group.equals(trackIndices.group) && this.indices.equals(trackIndices.indices);
    }

    public final int hashCode() {
        return (this.indices.hashCode() * 31) + this.group.hashCode();
    }
}
