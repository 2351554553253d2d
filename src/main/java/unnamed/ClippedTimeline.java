/*
 * Wraps a timeline that has exactly one window and exposes only the span from startPositionUs to
 * endPositionUs. The constructor checks and clamps the bounds once, then stores the start, end,
 * duration and dynamic flag. getPeriod and getWindow ignore their index arguments and read window
 * 0 and period 0 of the wrapped timeline. They then shift positions and times by the stored start,
 * so callers see a single window that begins at the clip start.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class ClippedTimeline extends androidx.media3.exoplayer.source.ForwardingTimeline {
    public final long endUs;
    public final long startUs;
    public final long durationUs;
    public final boolean isDynamic;

    public ClippedTimeline(EventSource eventSource, long startPositionUs, long endPositionUs) throws TimelineException {
        super(eventSource);

        // Clipping is defined only for a single window, so any other window count throws
        // TimelineException(0).
        if (eventSource.getWindowCount() != 1) {
            throw new TimelineException(0);
        }
        Timeline.Window window = eventSource.getWindow(0, new Timeline.Window(), 0L);
        long clippedStart = Math.max(0L, startPositionUs);
        // A non-zero start needs a seekable window, unless the window is still a placeholder,
        // which is let through.
        if (!window.isPlaceholder && clippedStart != 0 && !window.isSeekable) {
            throw new TimelineException(1);
        }
        // Long.MIN_VALUE as endPositionUs means clip to the window's own end, which may itself be
        // unset.
        long clippedEnd = endPositionUs == Long.MIN_VALUE ? window.durationUs : Math.max(0L, endPositionUs);
        long windowDurationUs = window.durationUs;
        // -9223372036854775807L marks an unset time
        if (windowDurationUs != -9223372036854775807L) {
            // Caps the end to a known window duration and rejects an inverted range. For example,
            // with duration 10_000_000 and end 15_000_000 the end becomes 10_000_000, and a start
            // of 12_000_000 then throws with reason 2.
            if (clippedEnd > windowDurationUs) {
                clippedEnd = windowDurationUs;
            }
            if (clippedStart > clippedEnd) {
                throw new TimelineException(2, clippedStart, clippedEnd);
            }
        }
        this.startUs = clippedStart;
        this.endUs = clippedEnd;
        // An unset end gives an unset duration; otherwise, for example, end 8_000_000 and start
        // 3_000_000 give 5_000_000.
        this.durationUs = clippedEnd == -9223372036854775807L ? -9223372036854775807L : clippedEnd - clippedStart;
        // The clip stays dynamic only if the wrapped window is dynamic and the clip reaches the
        // window's end, either because the end is open or because it equals a known duration.
        this.isDynamic = window.isDynamic && (clippedEnd == -9223372036854775807L || (windowDurationUs != -9223372036854775807L && clippedEnd == windowDurationUs));
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        this.timeline.getPeriod(0, period, setIds);
        // Moves the period offset back by the clip start. For example, offset 0 with start
        // 2_000_000 gives -2_000_000, so the clip start lines up with window time 0.
        long positionInWindowUs = period.positionInWindowUs - this.startUs;
        long duration = this.durationUs;
        AdPlaybackInfo none = AdPlaybackInfo.NONE;
        // The period duration is the clip duration minus that offset, or unset when the clip
        // duration is unset. The window index is fixed at 0 and the placeholder flag at false.
        period.set(period.id, period.uid, 0, duration == -9223372036854775807L ? -9223372036854775807L : duration - positionInWindowUs, positionInWindowUs, false);
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        this.timeline.getWindow(0, window, 0L);
        long positionInFirstPeriodUs = window.positionInFirstPeriodUs;
        long start = this.startUs;
        // The window's first-period offset moves forward by the clip start, matching the negative
        // period offset above.
        window.positionInFirstPeriodUs = positionInFirstPeriodUs + start;
        window.durationUs = this.durationUs;
        window.isDynamic = this.isDynamic;
        long defaultPositionUs = window.defaultPositionUs;
        // Clamps a known default position into the start-to-end range, then makes it relative to
        // the clip. For example, default 1_000_000 with start 3_000_000 and end 8_000_000 gives
        // 3_000_000 - 3_000_000 = 0.
        if (defaultPositionUs != -9223372036854775807L) {
            long max = Math.max(defaultPositionUs, start);
            window.defaultPositionUs = max;
            long end = this.endUs;
            if (end != -9223372036854775807L) {
                max = Math.min(max, end);
            }
            window.defaultPositionUs = max - start;
        }
        // Wall-clock start times that are set move forward by the clip start converted to
        // milliseconds; unset ones stay unset.
        long startMs = AndroidUtil.usToMs(start);
        long presentationStartTimeMs = window.presentationStartTimeMs;
        if (presentationStartTimeMs != -9223372036854775807L) {
            window.presentationStartTimeMs = presentationStartTimeMs + startMs;
        }
        long windowStartTimeMs = window.windowStartTimeMs;
        if (windowStartTimeMs != -9223372036854775807L) {
            window.windowStartTimeMs = windowStartTimeMs + startMs;
        }
        return window;
    }
}
