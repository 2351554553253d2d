/*
 * Adapts a CancellableContinuation to SegmentCleaner by forwarding each cleanSegment call, with
 * the same segment and index, to its processSegment.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class DelegatingCallback implements SegmentCleaner {
    public final CancellableContinuation listener;

    public DelegatingCallback(CancellableContinuation listener) {
        this.listener = listener;
    }

    @Override
    public final void cleanSegment(ReferenceCountedSegment segment, int index) {
        this.listener.processSegment(segment, index);
    }
}
