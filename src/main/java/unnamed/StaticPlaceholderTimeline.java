/*
 * Wraps another timeline and delegates every lookup to it, but marks each returned period and
 * window as a placeholder. The wrapped timeline first fills the caller's object, and the flag is
 * then set on that same object.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class StaticPlaceholderTimeline extends androidx.media3.exoplayer.source.ForwardingTimeline {
    public StaticPlaceholderTimeline(Timeline source) {
        super(source);
    }

    @Override
    public final Timeline.Period getPeriod(int index, Timeline.Period period, boolean setIds) {
        super.getPeriod(index, period, setIds);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int index, Timeline.Window window, long positionOffset) {
        super.getWindow(index, window, positionOffset);
        window.isPlaceholder = true;
        return window;
    }
}
