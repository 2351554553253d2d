/*
 * A seek map that also maps byte positions to times, and knows where the data ends and its bitrate.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public interface TimeSource extends SeekMap {
    /** The time at a byte position. */
    long getTimeUs(long position);

    /** The position where the media data ends, or -1 when unknown. */
    long getDataEndPosition();

    /** The average bitrate, or -2147483647 when unknown. */
    int getAverageBitrate();
}
