/*
 * Converts between byte positions and playback times in an MP3 stream described by a Xing header.
 * The optional table has 100 entries: entry i holds the byte position at i percent of the
 * duration, given as a share of dataSize scaled to 0–256. getTimeUs and getSeekPoints both
 * interpolate linearly between neighbouring entries. Without a table, every position maps to time
 * 0 and every seek goes to the first byte after the Xing frame.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class XingSeekMap implements TimeSource {
    public final long dataStartPosition;
    public final int xingFrameSize;
    public final long durationUs;
    public final int bitrate;
    public final long dataSize;
    public final long dataEndPosition;
    public final long[] tableOfContents;

    public XingSeekMap(long dataStartPosition, int xingFrameSize, long durationUs, int bitrate, long dataSize, long[] tableOfContents) {
        this.dataStartPosition = dataStartPosition;
        this.xingFrameSize = xingFrameSize;
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.dataSize = dataSize;
        this.tableOfContents = tableOfContents;
        // A dataSize of -1 means the size is unknown, and the end position is then -1 as well.
        this.dataEndPosition = dataSize != -1 ? dataStartPosition + dataSize : -1L;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final boolean isSeekable() {
        return this.tableOfContents != null;
    }

    @Override
    public final long getTimeUs(long position) {
        double nextScaledPosition;
        double interpolation;
        long relativePosition = position - this.dataStartPosition;
        // Positions inside or before the Xing frame map to time 0.
        if (!isSeekable() || relativePosition <= this.xingFrameSize) {
            return 0L;
        }
        long[] tableOfContents = this.tableOfContents;
        Assertions.checkNotNull(tableOfContents);
        // Example: with dataStartPosition 1,000, dataSize 10,000 and durationUs 10,000,000,
        // position 3,500 gives a relative offset of 2,500 and a scaled position of 64. If the
        // floor search lands on entry 24 (value 60) and entry 25 holds 66, the time is 2,400,000 +
        // round(4/6 × 100,000) = 2,466,667.
        double scaledPosition = (relativePosition * 256.0d) / this.dataSize;
        int prevIndex = AndroidUtil.binarySearchFloor(tableOfContents, (long) scaledPosition, true);
        long durationUs = this.durationUs;
        long prevTimeUs = (prevIndex * durationUs) / 100;
        long prevScaledPosition = tableOfContents[prevIndex];
        long nextIndex = prevIndex + 1;
        long nextTimeUs = (durationUs * nextIndex) / 100;
        // Entry 99 has no successor, so interpolation runs toward 256, the end of the data.
        if (prevIndex == 99) {
            nextScaledPosition = 256.0d;
        } else {
            nextScaledPosition = tableOfContents[prevIndex + 1];
        }
        // Equal neighbouring entries would divide by zero, so the time snaps to the earlier
        // entry's time instead.
        if (prevScaledPosition == nextScaledPosition) {
            interpolation = 0.0d;
        } else {
            interpolation = (scaledPosition - prevScaledPosition) / (nextScaledPosition - prevScaledPosition);
        }
        return Math.round(interpolation * (nextTimeUs - prevTimeUs)) + prevTimeUs;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        Object nextValue;
        boolean isSeekable = isSeekable();
        int xingFrameSize = this.xingFrameSize;
        long dataStartPosition = this.dataStartPosition;
        if (isSeekable) {
            long clampedTimeUs = AndroidUtil.constrain(timeUs, 0L, this.durationUs);
            double percent = (clampedTimeUs * 100.0d) / this.durationUs;
            double scaledPosition = 0.0d;
            if (!(percent <= 0.0d)) {
                if (percent >= 100.0d) {
                    scaledPosition = 256.0d;
                } else {
                    // The integer part of the percentage picks the entry, and the fraction
                    // interpolates toward the next one. Continuing the example, 2,466,667 µs is
                    // 24.66667 percent, giving 60 + 0.66667 × 6 = 64, then a fraction of 0.25 and
                    // a byte offset of 2,500, which is position 3,500 again.
                    int prevIndex = (int) percent;
                    long[] tableOfContents = this.tableOfContents;
                    Assertions.checkNotNull(tableOfContents);
                    double prevScaledPosition = tableOfContents[prevIndex];
                    if (prevIndex == 99) {
                        nextValue = Double.valueOf(256.0d);
                    } else {
                        nextValue = Long.valueOf(tableOfContents[prevIndex + 1]);
                    }
                    scaledPosition = prevScaledPosition + ((percent - prevIndex) * (((Number) nextValue).longValue() - prevScaledPosition));
                }
            }
            double fraction = scaledPosition / 256.0d;
            long dataSize = this.dataSize;
            // The offset is clamped between xingFrameSize and dataSize - 1, so the seek lands past
            // the header frame and inside the data.
            SeekPoint seekPoint = new SeekPoint(clampedTimeUs, dataStartPosition + AndroidUtil.constrain(Math.round(fraction * dataSize), xingFrameSize, dataSize - 1));
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        }
        SeekPoint seekPoint = new SeekPoint(0L, dataStartPosition + xingFrameSize);
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final int getAverageBitrate() {
        return this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
