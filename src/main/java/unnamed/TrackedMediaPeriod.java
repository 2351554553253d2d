/*
 * Declares a loadable media period that prepares, selects tracks into stream slots, reports its
 * buffered and next-load positions, seeks and discards buffered data; positions are in
 * microseconds.
 */
package unnamed;

public interface TrackedMediaPeriod extends LoadingSource {
    long selectTracks(TrackChoice[] tracks, boolean[] mayRetainStreamFlags, bj3[] streams, boolean[] streamResetFlags, long positionUs);

    long getBufferedPositionUs();

    void discardBuffer();

    TrackGroupSet getTrackGroups();

    long getNextLoadPositionUs(long positionUs);

    void prepare(PrepareCallback callback, long positionUs);

    void readDiscontinuity(long positionUs);

    long seekToUs(long positionUs, SeekOptions seekParameters);
}
