/*
 * Immutable speed and pitch pair, both checked as positive at construction, with a derived scaled
 * speed and with equality over speed and pitch only.
 */
package unnamed;

import java.util.Locale;

/**
 * Playback speed and pitch.
 */
public final class PlaybackParameters2 {
    private static final int FIELD_SPEED = 0;
    private static final int FIELD_PITCH = 1;

    /**
     * The default parameters: speed and pitch of 1.
     */
    public static final PlaybackParameters2 DEFAULT = new PlaybackParameters2(1f, 1f);

    /**
     * The playback speed factor. Greater than 0.
     */
    public final float speed;
    /**
     * The pitch scaling factor. Greater than 0.
     */
    public final float pitch;

    /**
     * The speed multiplied by 1000 and rounded.
     */
    public final int scaledUsPerMs;

    static {
        // Calls PlatformUtil.fieldKey for field indices 0 and 1 and discards the results.
        PlatformUtil.fieldKey(FIELD_SPEED);
        PlatformUtil.fieldKey(FIELD_PITCH);
    }

    /**
     * Creates playback parameters with the given speed and pitch, both of which must be greater than zero.
     */
    public PlaybackParameters2(float speed, float pitch) {
        // speed > 0 is false for zero, negatives and NaN, so for those values checkArgument
        // receives false; positive infinity yields true.
        InterpolationUtils.checkArgument(speed > 0);
        InterpolationUtils.checkArgument(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
        // Example: speed 1.5 gives 1500, and 0.0004 rounds to 0. scaledUsPerMs is left out of
        // equals and hashCode because it follows from speed.
        scaledUsPerMs = Math.round(speed * 1000);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters2.class != obj.getClass()) {
            return false;
        }

        PlaybackParameters2 other = (PlaybackParameters2) obj;
        if (this.speed != other.speed) {
            return false;
        }
        if (this.pitch != other.pitch) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 17;
        // Raw bits are hashed; zeros never reach this point, so floats equal under == have
        // identical bits, which keeps hashCode consistent with equals.
        result = 31 * result + Float.floatToRawIntBits(speed);
        result = 31 * result + Float.floatToRawIntBits(pitch);
        return result;
    }

    @Override
    public final String toString() {
        // Two decimals in the US locale: a speed of 1.234 prints as 1.23, always with a period as
        // the separator.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
    }
}
