/*
 * Runnable that, when run, resolves the listener's state for the first media period in its
 * request's item list. It then dispatches code 1006 with a SampleWriter built from that state and
 * the index, timestamp and duration captured at construction.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import kotlin.collections.CollectionsKt;

public final class DeferredCallback implements Runnable {

    public final int index;
    public final HandlerSlot owner;
    public final long durationUs;
    public final long timestamp;

    public DeferredCallback(HandlerSlot owner, int index, long timestamp, long durationUs) {
        this.owner = owner;
        this.index = index;
        this.timestamp = timestamp;
        this.durationUs = durationUs;
    }

    @Override
    public final void run() {
        MessageSender layerState = this.owner.listener;
        CodecRequest controlViewState = layerState.request;
        // An empty item list passes a null period id rather than calling first on an empty list,
        // which would throw.
        EventSnapshot eventSnapshot = layerState.resolveState(
                ((ItemList) controlViewState.items).isEmpty() ? null : (MediaPeriodId) CollectionsKt.first((ItemList) controlViewState.items));
        layerState.dispatch(
                eventSnapshot,
                1006,
                new SampleWriter(eventSnapshot, this.index, this.timestamp, this.durationUs));
    }
}
