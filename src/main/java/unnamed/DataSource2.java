/*
 * Reads and replaces a parameters snapshot with a timestamp; support defaults to false.
 */
package unnamed;

public interface DataSource2 {
    default boolean isSupported() {
        return false;
    }

    PlaybackParameters2 getSnapshot();

    long getTimestamp();

    void setSnapshot(PlaybackParameters2 playbackParameters);
}
