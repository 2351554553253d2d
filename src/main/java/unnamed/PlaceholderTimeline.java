/*
 * Wraps a media3 timeline and swaps one chosen period uid for a shared placeholder object and one
 * chosen window uid for the single-window uid. Period lookups by the placeholder are mapped back
 * to the real uid, so indexes stay resolvable from the swapped uids.
 */
package unnamed;

import java.util.Objects;
import androidx.media3.common.Timeline;

/**
 * Timeline that replaces the given period uid with {@link #PLACEHOLDER_UID} and the given
 * window uid with the placeholder window uid.
 */
public final class PlaceholderTimeline extends androidx.media3.exoplayer.source.ForwardingTimeline {
    /**
     * A private new Object() is compared by identity, so it can never equal a uid from the wrapped
     * timeline.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    public final Object periodUid;
    public final Object windowUid;

    public PlaceholderTimeline(Timeline timeline, Object windowUid, Object periodUid) {
        super(timeline);
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // The identity check maps the placeholder back to the real uid before lookup. Example: a
        // period with uid U equal to periodUid is exposed as PLACEHOLDER_UID, and looking up
        // PLACEHOLDER_UID searches for U.
        return timeline.getIndexOfPeriod(PLACEHOLDER_UID == uid && periodUid != null ? periodUid : uid);
    }

    @Override
    public Timeline.Period getPeriod(int i, Timeline.Period period, boolean setIds) {
        timeline.getPeriod(i, period, setIds);
        // The uid is swapped only when setIds asks for ids to be filled in.
        if (Objects.equals(period.uid, periodUid) && setIds) {
            period.uid = PLACEHOLDER_UID;
        }
        return period;
    }

    @Override
    public Object getUidOfPeriod(int i) {
        Object uid = timeline.getUidOfPeriod(i);
        return Objects.equals(uid, periodUid) ? PLACEHOLDER_UID : uid;
    }

    @Override
    public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionNs) {
        timeline.getWindow(windowIndex, window, defaultPositionProjectionNs);
        // Only the matching window is renamed, so the other windows keep their own uids.
        if (Objects.equals(window.uid, windowUid)) {
            window.uid = Timeline.Window.SINGLE_WINDOW_UID;
        }
        return window;
    }
}
