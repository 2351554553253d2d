/*
 * Maps between playback time and a second value by piecewise-linear interpolation over two
 * parallel sorted arrays. getTimeUs maps from timesUs to valuesUs, and getSeekPoints maps back the
 * other way after clamping to the duration. The arrays are used in milliseconds, and the results
 * are converted to microseconds.
 */
package unnamed;

import android.util.Pair;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class SegmentSeekMap implements TimeSource {
    public final long durationUs;
    public final long[] timesUs;
    public final long[] valuesUs;

    public SegmentSeekMap(long durationUs, long[] timestamps, long[] segmentIndices) {
        this.timesUs = timestamps;
        this.valuesUs = segmentIndices;
        // If no duration is given (media3's unset-time value), the last entry of the second array,
        // converted from ms to µs, is used as the duration.
        this.durationUs = durationUs == -9223372036854775807L ? AndroidUtil.msToUs(segmentIndices[segmentIndices.length - 1]) : durationUs;
    }

    /**
     * Finds the reference entry at or below the query and interpolates towards the next one. For
     * example, x = [0, 1000], y = [0, 5000] and a query of 250 give rate 0.25 and result 1250.
     */
    public static Pair interpolate(long xQuery, long[] xReference, long[] yReference) {
        int index = AndroidUtil.binarySearchFloor(xReference, xQuery, true);
        long xLow = xReference[index];
        long low = yReference[index];
        int nextIndex = index + 1;
        // Past the last entry the pair holds that entry's x, not the query, and its y.
        if (nextIndex == xReference.length) {
            return Pair.create(xLow, low);
        }
        long xHigh = xReference[nextIndex];
        // Two equal neighbouring x values give rate 0, which avoids dividing by zero and returns
        // the lower y.
        double rate = xHigh == xLow ? 0.0d : ((double) xQuery - xLow) / (xHigh - xLow);
        // Truncated toward zero, so fractional results round down for increasing y.
        long j = (long) (rate * (yReference[nextIndex] - low));
        return Pair.create(xQuery, low + j);
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    /**
     * Returns the interpolated value from the second array for an x on the first array's scale,
     * converted from ms to µs.
     */
    @Override
    public final long getTimeUs(long segmentIndex) {
        Pair yAndIndex = interpolate(segmentIndex, this.timesUs, this.valuesUs);
        return AndroidUtil.msToUs(((Long) yAndIndex.second).longValue());
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long x) {
        // Positions outside 0 to duration are clamped before the reverse lookup.
        long j = AndroidUtil.constrain(x, 0L, this.durationUs);
        Pair yAndIndex = interpolate(AndroidUtil.usToMs(j), this.valuesUs, this.timesUs);
        // The seek point's time is the x found on the second array, in µs. Its position is the
        // interpolated value from the first array, used as it is. The same point is returned as
        // both the earlier and the later seek point.
        SeekPoint playbackPosition = new SeekPoint(AndroidUtil.msToUs(((Long) yAndIndex.first).longValue()), ((Long) yAndIndex.second).longValue());
        return new SeekMap.SeekPoints(playbackPosition, playbackPosition);
    }

    @Override
    public final int getAverageBitrate() {
        return -2147483647;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
