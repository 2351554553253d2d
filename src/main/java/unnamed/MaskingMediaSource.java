/*
 * Wraps a media source and exposes a placeholder timeline until the source delivers its own, so
 * periods can be created before preparation finishes. createPeriod returns a MaskedMediaPeriod at
 * once. If no timeline is ready yet, it keeps that period as pendingPeriod and starts preparing
 * the delegate. onProcess then rebuilds maskingTimeline, clamps the pending period's position,
 * publishes the timeline and resolves that period. Period ids are mapped both ways between the
 * placeholder uid and the real uid stored in maskingTimeline.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.upstream.Allocator;

import android.util.Pair;

public final class MaskingMediaSource extends DelegatingStage {
    /**
     * The period created before a timeline was ready; it is cleared when released, and its
     * position is adjusted when the timeline arrives.
     */
    public MaskedMediaPeriod pendingPeriod;
    public boolean prepareSourceCalled;
    public final boolean useLazyPreparation;
    public PlaceholderTimeline maskingTimeline;
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
    /**
     * Set once onProcess has handled a delegate timeline, and cleared on release so that
     * createPeriod defers again.
     */
    public boolean timelineReady = false;
    /**
     * True once maskingTimeline carries real window and period uids, which later timelines reuse;
     * releasing the source does not clear it.
     */
    public boolean hasSourceTimeline = false;

    public MaskingMediaSource(MediaSource inputEvent, boolean useLazyPreparation) {
        super(inputEvent);
        this.useLazyPreparation = useLazyPreparation && inputEvent.canPrepareLazily();
        EventSource initialEventSource = inputEvent.getInitialEventSource();
        // A source with an initial timeline starts with null uids, so period ids pass through
        // unmapped. Otherwise a forwarding placeholder with the placeholder window and period uids
        // is used.
        if (initialEventSource != null) {
            this.maskingTimeline = new PlaceholderTimeline(initialEventSource, null, null);
            this.hasSourceTimeline = true;
        } else {
            this.maskingTimeline = new PlaceholderTimeline(new ForwardingTimeline(inputEvent.getConfigKey()), Timeline.Window.PLACEHOLDER_WINDOW_UID, PlaceholderTimeline.PLACEHOLDER_UID);
        }
    }

    @Override
    public final void onInit() {
        // Without lazy preparation the delegate is prepared immediately; with it, preparation
        // waits for the first createPeriod.
        if (!this.useLazyPreparation) {
            this.prepareSourceCalled = true;
            attachDelegate();
        }
    }

    @Override
    public final void onSourceReleased() {
    }

    @Override
    public final MaskedMediaPeriod createPeriod(MediaPeriodId currentItem, Allocator chunkPool, long position) {
        MaskedMediaPeriod maskedMediaPeriod = new MaskedMediaPeriod(currentItem, chunkPool, position);
        Assertions.checkState(maskedMediaPeriod.source == null);
        maskedMediaPeriod.source = this.delegate;
        // Once the timeline is known, the period resolves immediately, with a placeholder uid
        // swapped for the real period uid.
        if (this.timelineReady) {
            Object periodUid = currentItem.periodUid;
            maskedMediaPeriod.resolvePeriod(currentItem.withPeriodUid(this.maskingTimeline.periodUid != null && periodUid.equals(PlaceholderTimeline.PLACEHOLDER_UID) ? this.maskingTimeline.periodUid : periodUid));
        } else {
            // Until then only the latest such period is remembered, and it resolves later in
            // onProcess.
            this.pendingPeriod = maskedMediaPeriod;
            if (!this.prepareSourceCalled) {
                this.prepareSourceCalled = true;
                attachDelegate();
            }
        }
        return maskedMediaPeriod;
    }

    @Override
    public final void releasePeriod(TrackedMediaPeriod trackedMediaPeriod) {
        MaskedMediaPeriod maskedMediaPeriod = (MaskedMediaPeriod) trackedMediaPeriod;
        if (maskedMediaPeriod.mediaPeriod != null) {
            MediaSource source = maskedMediaPeriod.source;
            source.getClass();
            source.releaseMediaPeriod(maskedMediaPeriod.mediaPeriod);
        }
        // Dropping the reference stops onProcess from adjusting or resolving a released period.
        if (trackedMediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // Resetting both flags makes the next createPeriod defer again and prepare the delegate
        // again.
        this.timelineReady = false;
        this.prepareSourceCalled = false;
        super.releaseSourceInternal();
    }

    @Override
    public final void onPlaceholderTimelineChanged(ConfigKey configKey) {
        // When a real timeline exists, its uids are kept and only the config is swapped; otherwise
        // the placeholder is rebuilt. The delegate receives the same key either way.
        if (this.hasSourceTimeline) {
            PlaceholderTimeline placeholderTimeline = this.maskingTimeline;
            this.maskingTimeline = new PlaceholderTimeline(new ConfigTimeline(placeholderTimeline.timeline, configKey), placeholderTimeline.windowUid, placeholderTimeline.periodUid);
        } else {
            this.maskingTimeline = new PlaceholderTimeline(new ForwardingTimeline(configKey), Timeline.Window.PLACEHOLDER_WINDOW_UID, PlaceholderTimeline.PLACEHOLDER_UID);
        }
        this.delegate.updateConfigKey(configKey);
    }

    @Override
    public final MediaPeriodId toMaskedMediaPeriodId(MediaPeriodId currentItem) {
        Object periodUid = currentItem.periodUid;
        Object replacedUid = this.maskingTimeline.periodUid;
        // Inverse of the mapping in createPeriod: if maskingTimeline.periodUid is P, an id with
        // uid P is reported with PLACEHOLDER_UID, and any other uid is left unchanged.
        return currentItem.withPeriodUid(replacedUid != null && replacedUid.equals(periodUid) ? PlaceholderTimeline.PLACEHOLDER_UID : periodUid);
    }

    /**
     * Sets the pending period's override position, clamped inside its period, and returns false if
     * the period's uid is not in maskingTimeline. Callers must ensure pendingPeriod is non-null.
     * Example: with a duration of 10000, a position of 12000 becomes 9999.
     */
    public final boolean updatePeriodPosition(long position) {
        MaskedMediaPeriod maskedMediaPeriod = this.pendingPeriod;
        int indexOfPeriod = this.maskingTimeline.getIndexOfPeriod(maskedMediaPeriod.periodId.periodUid);
        if (indexOfPeriod == -1) {
            return false;
        }
        PlaceholderTimeline placeholderTimeline = this.maskingTimeline;
        Timeline.Period periodHolder = this.period;
        placeholderTimeline.getPeriod(indexOfPeriod, periodHolder, false);
        long duration = periodHolder.duration;
        // -9223372036854775807L marks an unknown duration
        if (duration != -9223372036854775807L && position >= duration) {
            position = Math.max(0L, duration - 1);
        }
        maskedMediaPeriod.overridePosition = position;
        return true;
    }

    @Override
    public final void onProcess(EventSource eventSource) {
        MediaPeriodId currentItem;
        // Timelines after the first keep the existing uids and only re-clamp the pending period's
        // override position.
        if (this.timelineReady) {
            PlaceholderTimeline placeholderTimeline = this.maskingTimeline;
            this.maskingTimeline = new PlaceholderTimeline(eventSource, placeholderTimeline.windowUid, placeholderTimeline.periodUid);
            MaskedMediaPeriod maskedMediaPeriod = this.pendingPeriod;
            if (maskedMediaPeriod != null) {
                updatePeriodPosition(maskedMediaPeriod.overridePosition);
            }
            currentItem = null;
        } else if (eventSource.isEmpty()) {
            if (this.hasSourceTimeline) {
                PlaceholderTimeline placeholderTimeline2 = this.maskingTimeline;
                this.maskingTimeline = new PlaceholderTimeline(eventSource, placeholderTimeline2.windowUid, placeholderTimeline2.periodUid);
            } else {
                this.maskingTimeline = new PlaceholderTimeline(eventSource, Timeline.Window.PLACEHOLDER_WINDOW_UID, PlaceholderTimeline.PLACEHOLDER_UID);
            }
            currentItem = null;
        } else {
            Timeline.Window windowHolder = this.window;
            eventSource.getWindow(0, windowHolder);
            long defaultPosition = windowHolder.defaultPosition;
            Object obj = windowHolder.uid;
            MaskedMediaPeriod maskedMediaPeriod2 = this.pendingPeriod;
            Timeline.Period periodHolder = this.period;
            long positionTicks;
            // If the pending period asked for the placeholder window's default position, the new
            // window's default is used instead. Any other requested position is kept, shifted into
            // window time by positionInWindow.
            if (maskedMediaPeriod2 != null) {
                long preparePosition = maskedMediaPeriod2.preparePosition;
                this.maskingTimeline.getPeriodByUid(maskedMediaPeriod2.periodId.periodUid, periodHolder);
                positionTicks = periodHolder.positionInWindow + preparePosition;
                this.maskingTimeline.getProjectedWindow(0, windowHolder, 0L);
                if (positionTicks == windowHolder.defaultPosition) {
                    positionTicks = defaultPosition;
                }
            } else {
                positionTicks = defaultPosition;
            }
            Pair pair = eventSource.getPeriodPosition(windowHolder, periodHolder, 0, positionTicks);
            Object first = pair.first;
            long longValue = (Long) pair.second;
            if (this.hasSourceTimeline) {
                PlaceholderTimeline placeholderTimeline3 = this.maskingTimeline;
                this.maskingTimeline = new PlaceholderTimeline(eventSource, placeholderTimeline3.windowUid, placeholderTimeline3.periodUid);
            } else {
                // If no real uids were known before, the new window uid and the resolved period
                // uid become the ones reported from now on.
                this.maskingTimeline = new PlaceholderTimeline(eventSource, obj, first);
            }
            MaskedMediaPeriod maskedMediaPeriod3 = this.pendingPeriod;
            // The pending period resolves only if its uid is found in the new timeline, which
            // updatePeriodPosition checks.
            if (maskedMediaPeriod3 != null && updatePeriodPosition(longValue)) {
                MediaPeriodId currentItem2 = maskedMediaPeriod3.periodId;
                Object periodUid = currentItem2.periodUid;
                currentItem = currentItem2.withPeriodUid(this.maskingTimeline.periodUid != null && periodUid.equals(PlaceholderTimeline.PLACEHOLDER_UID) ? this.maskingTimeline.periodUid : periodUid);
            } else {
                currentItem = null;
            }
        }
        // Both flags are set before publishing, and the pending period resolves only after
        // refreshTimeline has delivered the new maskingTimeline.
        this.hasSourceTimeline = true;
        this.timelineReady = true;
        refreshTimeline(this.maskingTimeline);
        if (currentItem != null) {
            MaskedMediaPeriod maskedMediaPeriod4 = this.pendingPeriod;
            maskedMediaPeriod4.getClass();
            maskedMediaPeriod4.resolvePeriod(currentItem);
        }
    }
}
