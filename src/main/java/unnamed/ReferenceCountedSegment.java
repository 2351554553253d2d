/*
 * A node in a concurrent linked list that packs two counters into one int: the number of pointers
 * to it and the number of its cleaned slots. It counts as removed once no pointers remain, every
 * slot is cleaned and a successor exists. All changes to that int go through the field updater or
 * Unsafe compare-and-swap on the same field, so they stay atomic together.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public abstract class ReferenceCountedSegment extends kotlinx.coroutines.internal.ConcurrentLinkedListNode implements kotlinx.coroutines.NotCompleted {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(
            ReferenceCountedSegment.class, "cleanedAndPointers$volatile");
    public static final long cleanedAndPointersOffset;
    public final long id;
    // Upper 16 bits count the pointers to this segment, the lower bits count cleaned slots
    private volatile int cleanedAndPointers$volatile;

    static {
        try {
            cleanedAndPointersOffset = UnsafeAccess.UNSAFE.objectFieldOffset(
                    ReferenceCountedSegment.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public ReferenceCountedSegment(long id, ReferenceCountedSegment prev, int pointers) {
        super(prev);
        this.id = id;
        // Starts with the given pointer count and no cleaned slots. Example: 2 pointers give 2 <<
        // 16 = 131072.
        cleanedAndPointers$volatile = pointers << 16;
    }

    @Override
    public final boolean isRemoved() {
        // The whole int can equal the slot count only when the pointer bits are zero and every
        // slot is cleaned. The last segment, with no next node, never counts as removed.
        return UnsafeAccess.UNSAFE.getIntVolatile(this, cleanedAndPointersOffset) == getSlotCount() && getNext() != null;
    }

    public final boolean decrementPointers() {
        // Subtracting 65536 drops one pointer. It returns true when this release is what made the
        // segment removable.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getSlotCount() && getNext() != null;
    }

    public final void onSlotCleaned() {
        // Calls remove() when the last slot is cleaned. Since the pointer bits are in the same
        // int, this only happens while no pointers remain.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getSlotCount()) {
            remove();
        }
    }

    public final boolean tryIncrementPointers() {
        Unsafe unsafe;
        long offset;
        int current;
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = ReferenceCountedSegment.cleanedAndPointersOffset;
            current = unsafe.getIntVolatile(this, offset);
            // A removed segment is never revived. Otherwise the loop retries until its
            // compare-and-swap adds one pointer without interference.
            if (current == getSlotCount() && getNext() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, current, current + 65536));
        return true;
    }

    public abstract int getSlotCount();

    public abstract void onCancellation(int index, kotlin.coroutines.CoroutineContext context);

    /**
     * Throws any Throwable, checked or not, without wrapping it. The return type lets the caller
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
