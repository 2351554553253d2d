/*
 * Timeline that fills the caller's window from the stored key for any windowIndex requested, and
 * marks that window as a placeholder.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class ForwardingTimeline extends EventSource {
    public final ConfigKey timeline;

    public ForwardingTimeline(final ConfigKey timeline) {
        this.timeline = timeline;
    }

    @Override
    public final Timeline.Window getWindow(final int windowIndex, Timeline.Window window, final long positionProjection) {
        final Object uid = Timeline.Window.DEFAULT_UID;
        window.set(this.timeline, false, true, null, 0L, -9223372036854775807L);
        // Tells consumers of the window that its details are not final yet.
        window.isPlaceholder = true;
        return window;
    }
}
