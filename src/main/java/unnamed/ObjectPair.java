/*
 * Pairs two playback positions as an immutable value that matches only objects of exactly this
 * class. Both fields must be non-null for equals, hashCode and toString to work. The text form is
 * [first] when the two positions are equal and [first, second] otherwise.
 */
package unnamed;

public final class ObjectPair {
    public final PlaybackPosition first;
    public final PlaybackPosition second;

    public ObjectPair(PlaybackPosition playbackPosition, PlaybackPosition playbackPosition2) {
        this.first = playbackPosition;
        this.second = playbackPosition2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ObjectPair.class != obj.getClass()) {
            return false;
        }
        ObjectPair objectPair = (ObjectPair) obj;
        return this.first.equals(objectPair.first) && this.second.equals(objectPair.second);
    }

    /**
     * Computes first times 31 plus second, so swapping the two positions generally changes the
     * hash.
     */
    @Override
    public final int hashCode() {
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        PlaybackPosition playbackPosition = this.first;
        StringBuilder sb2 = sb.append(playbackPosition);
        PlaybackPosition playbackPosition2 = this.second;
        return StringFormatter.appendAndClose(sb2, playbackPosition.equals(playbackPosition2) ? "" : ", " + playbackPosition2, "]");
    }
}
