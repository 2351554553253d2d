/*
 * Observer that, when notified, withdraws its own pending entry from the launcher's ring buffer,
 * holding the launcher's lock throughout.
 */
package unnamed;

import kotlinx.coroutines.flow.SharedFlowKt;

public final class QueueEntryRemover implements ChangeObserver {
    public final WaitingContinuation continuation;
    /**
     * Absolute position of the entry in the launcher's buffer; it is mapped to a slot by masking.
     */
    public final long index;
    public final Object value;
    public final ScopeLauncher launcher;

    public QueueEntryRemover(ScopeLauncher scopeLauncher, long index, Object value, WaitingContinuation waitingContinuation) {
        this.launcher = scopeLauncher;
        this.continuation = waitingContinuation;
        this.index = index;
        this.value = value;
    }

    // Clears this entry's slot if it is still queued in the launcher's buffer.
    @Override
    public final void onChanged() {
        ScopeLauncher scopeLauncher = this.launcher;
        synchronized (scopeLauncher) {
            // Indices below headIndex fall before the buffer head and are left alone.
            if (this.index < scopeLauncher.headIndex()) {
                return;
            }
            Object[] buffer = scopeLauncher.buffer;
            buffer.getClass();
            // The mask equals index modulo length only when the length is a power of two, e.g.
            // index 13 in 8 slots gives slot 5. The identity check skips a slot that now holds
            // another entry.
            if (buffer[((int) this.index) & (buffer.length - 1)] != this) {
                return;
            }
            HiltUtils.setBufferAt(buffer, this.index, SharedFlowKt.NO_VALUE);
            scopeLauncher.trimBuffer();
        }
    }
}
