/*
 * Exception for a failed audio track setup that keeps the error code and a recoverable flag, and
 * describes the attempted configuration in its message.
 */
package unnamed;

import androidx.media3.common.Format;

public final class AudioTrackInitException extends Exception {
    public final int errorCode;
    public final boolean recoverable;

    public AudioTrackInitException(int errorCode, int sampleRate, int channelConfig, int bufferSize, Format format, boolean recoverable, RuntimeException cause) {
        super(buildMessage(errorCode, sampleRate, channelConfig, bufferSize, format, recoverable), cause);
        this.errorCode = errorCode;
        this.recoverable = recoverable;
    }

    /**
     * Must be static because it runs inside the super call, before any field is set; '
     * (recoverable)' is appended only when the flag is set.
     */
    private static String buildMessage(int errorCode, int sampleRate, int channelConfig, int bufferSize, Format format, boolean recoverable) {
        StringBuilder builder = HashUtils.startBuilder(errorCode, sampleRate, "AudioTrack init failed ", " Config(", ", ");
        HashUtils.appendPair(builder, channelConfig, ", ", bufferSize, ") ");
        builder.append(format);
        builder.append(recoverable ? " (recoverable)" : "");
        return builder.toString();
    }
}
