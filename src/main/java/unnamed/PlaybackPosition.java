/*
 * Immutable value pair of a timeUs and a position, with field-by-field equality, a matching hash
 * and a bracketed text form.
 */
package unnamed;

public final class PlaybackPosition {

    /**
     * Shared instance with both fields set to 0.
     */
    public static final PlaybackPosition ZERO = new PlaybackPosition(0, 0);

    public final long timeUs;

    public final long position;

    public PlaybackPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || PlaybackPosition.class != other.getClass()) {
            return false;
        }
        PlaybackPosition playbackPosition = (PlaybackPosition) other;
        if (this.timeUs == playbackPosition.timeUs && this.position == playbackPosition.position) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits before combining, so values that differ only above
        // bit 31 hash alike. For example, timeUs 2 and position 5 give 2*31+5 = 67.
        return ((int) this.timeUs) * 31 + (int) this.position;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[timeUs=").append(this.timeUs).append(", position=");
        return HashUtil.appendAndToString(builder, this.position, "]");
    }
}
