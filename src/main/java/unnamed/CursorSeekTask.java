/*
 * Holds at most one pending buffer index between a successful accepts call and the next
 * createCandidates call, which consumes and clears it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CursorSeekTask extends CandidateProvider2 {
    /**
     * -1 means nothing is pending; any value of zero or more blocks further accepts calls.
     */
    public long pendingPosition = -1L;
    public ik pendingTask;

    @Override
    public final boolean accepts(ObjectPool objectPool) {
        IndexedBuffer textInputState = (IndexedBuffer)objectPool;

        // A second accept before the pending index is consumed is refused.
        if (pendingPosition >= 0L) {
            return false;
        }

        long cursor = textInputState.currentIndex;

        // Pulls minIndex down to the current index when it lies below it, so minIndex never
        // exceeds the index just taken.
        if (cursor < textInputState.minIndex) {
            textInputState.minIndex = cursor;
        }

        pendingPosition = cursor;
        return true;
    }

    @Override
    public final Continuation[] createCandidates(ObjectPool objectPool) {
        IndexedBuffer textInputState = (IndexedBuffer)objectPool;
        long target = pendingPosition;
        // The pending state is reset before releaseSlot runs, so the task can accept again even if
        // that call throws.
        pendingPosition = -1L;
        pendingTask = null;
        return textInputState.releaseSlot(target);
    }
}
