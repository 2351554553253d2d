/*
 * Forwards stream events to a host's routes after rewriting them for one key. Each callback first
 * calls updateCache, which resolves the node and stream id through the host and rebuilds the
 * primary and secondary dispatch states only when the id or node changed. If a non-null node
 * cannot be resolved, the event is dropped. Otherwise the event's time range is translated through
 * the host for the key, and a consumer that wraps the new range is dispatched on the primary
 * state. Both states start with id 0 and no node.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.io.IOException;
import java.util.Objects;

public final class EventForwarder implements StreamEventListener, SecondaryEventListener {
    public final Object key;
    public final ForwardingHost host;
    public RouteMetadata primaryState;
    public RouteMetadata secondaryState;

    public EventForwarder(ForwardingHost host, Object key) {
        this.host = host;
        RouteMetadata primaryRoute = host.primaryRoute;
        this.primaryState = new RouteMetadata(primaryRoute.table, 0, (MediaPeriodId) null);
        RouteMetadata secondaryRoute = host.secondaryRoute;
        this.secondaryState = new RouteMetadata(secondaryRoute.table, 0, (MediaPeriodId) null);
        this.key = key;
    }

    // Maps the child stream to this host and refreshes both dispatch states; false if the node has no mapping.
    public final boolean updateCache(int streamId, MediaPeriodId current) {
        // A null current skips resolution and leaves the node null, so the event is still
        // forwarded with a null node.
        Object resolvedQuery = this.key;
        MediaPeriodId resolvedNode = null;
        if (current != null) {
            resolvedNode = this.host.resolveNode(resolvedQuery, current);
            if (resolvedNode == null) {
                return false;
            }
        }

        int newId = this.host.resolveKey(streamId, resolvedQuery);
        // States are replaced rather than mutated, and only on a change, so an unchanged id and
        // node keep the same RouteMetadata instances.
        if (this.primaryState.id != newId || !Objects.equals(this.primaryState.node, resolvedNode)) {
            this.primaryState = new RouteMetadata(this.host.primaryRoute.table, newId, resolvedNode);
        }

        if (this.secondaryState.id != newId || !Objects.equals(this.secondaryState.node, resolvedNode)) {
            this.secondaryState = new RouteMetadata(this.host.secondaryRoute.table, newId, resolvedNode);
        }

        return true;
    }

    public final TimeRange translateRange(TimeRange base, MediaPeriodId current) {
        long t0 = base.startTime;
        long t0Events = this.host.translateTime(t0, this.key);
        long t1 = base.endTime;
        long t1Events = this.host.translateTime(t1, this.key);
        // Returns the same TimeRange object when neither endpoint moves; otherwise a new range
        // keeps kind and flags and takes the translated times.
        if (t0Events == t0 && t1Events == t1) {
            return base;
        }

        return new TimeRange(base.kind, base.flags, t0Events, t1Events);
    }

    @Override
    public final void onStreamStart(int streamId, MediaPeriodId node, TimeRange range) {
        if (this.updateCache(streamId, node)) {
            // Only primaryState is dispatched to, here and in the other callbacks; updateCache
            // keeps secondaryState current, but this class never dispatches on it.
            this.primaryState.dispatch(new CallbackHolder2(this.primaryState, this.translateRange(range, node), (byte) 21));
        }

    }

    @Override
    public final void onDataFrame(int streamId, MediaPeriodId node, IdGenerator nodeEvents, TimeRange range) {
        if (this.updateCache(streamId, node)) {
            this.primaryState.dispatch(new SessionEventConsumer(this.primaryState, nodeEvents, this.translateRange(range, node), (byte) 0));
        }

    }

    @Override
    public final void onHeadersFrame(int streamId, MediaPeriodId node, IdGenerator nodeEvents, TimeRange range) {
        if (this.updateCache(streamId, node)) {
            this.primaryState.dispatch(new SessionEventConsumer(this.primaryState, nodeEvents, this.translateRange(range, node), (byte) 2));
        }

    }

    @Override
    public final void onPushPromise(int streamId, MediaPeriodId node, IdGenerator nodeEvents, TimeRange range) {
        if (this.updateCache(streamId, node)) {
            this.primaryState.dispatch(new SessionEventConsumer(this.primaryState, nodeEvents, this.translateRange(range, node), (byte) 1));
        }

    }

    @Override
    public final void onStreamError(int streamId, MediaPeriodId node, IdGenerator nodeEvents, TimeRange range, IOException error, boolean retryScheduled) {
        if (this.updateCache(streamId, node)) {
            this.primaryState.dispatch(new FailureConsumer(this.primaryState, nodeEvents, this.translateRange(range, node), error, retryScheduled));
        }

    }
}
