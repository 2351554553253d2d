/*
 * Acts as a listener node attached to a kotlinx.coroutines job. It reports itself as an
 * always-active Incomplete state with no list. onChanged updates either the parent job's state or
 * this node's own state by compare-and-swap on fields reached through Unsafe. job must be assigned
 * before getJob is called, and both toString and onChanged go through getJob.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class AbstractJobHolder extends JobSupport implements ErrorCallback, OnChangedListener, Incomplete {
    public kotlinx.coroutines.JobSupport job;

    /**
     * Returns job when set; an unassigned job is handed to ObjectEquality.throwUninitialized and
     * the method then throws, so it never returns null.
     */
    public final kotlinx.coroutines.JobSupport getJob() {
        kotlinx.coroutines.JobSupport correctionJob = job;
        if (correctionJob != null) {
            return correctionJob;
        }
        ObjectEquality.throwUninitialized("job");
        throw null;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    @Override
    public final void onChanged() {
        kotlinx.coroutines.JobSupport parent = getJob();
        while (true) {
            Object state = parent.getState();
            // When the parent's state is this holder itself, it is swapped for
            // Assertions.emptyState; a state holding any other holder means nothing is done.
            if (state instanceof AbstractJobHolder) {
                if (state != this) {
                    return;
                }
                Object newState = Assertions.emptyState;
                Unsafe unsafe;
                long offset;
                // Retries only while the field still holds the state that was read; once it
                // changes, the outer loop re-reads the state and classifies it again.
                do {
                    unsafe = UnsafeAccess.unsafe;
                    offset = kotlinx.coroutines.JobSupport.stateOffset;
                    if (unsafe.compareAndSwapObject(parent, offset, state, newState)) {
                        return;
                    }
                } while (unsafe.getObjectVolatile(parent, offset) == state);
                continue;
            } else if (state instanceof Incomplete) {
                // With a list-bearing incomplete parent, the node after this one gets a
                // WaiterNode, created once and kept in its waiters field. That waiter is then
                // installed as this node's state before the node's waiters are woken.
                if (((Incomplete) state).getList() != null) {
                    while (true) {
                        Object current = getNext();
                        if (current instanceof WaiterNode) {
                            return;
                        }
                        if (current == this) {
                            return;
                        }
                        current.getClass();
                        JobSupport joint = (JobSupport) current;
                        Unsafe unsafe = UnsafeAccess.unsafe;
                        long offset = JobSupport.waitersOffset;
                        WaiterNode waiter = (WaiterNode) unsafe.getObjectVolatile(joint, offset);
                        if (waiter == null) {
                            waiter = new WaiterNode(joint);
                            unsafe.putObjectVolatile(joint, offset, waiter);
                        }
                        Unsafe unsafe2;
                        long offset2;
                        do {
                            unsafe2 = UnsafeAccess.unsafe;
                            offset2 = JobSupport.stateOffset;
                            if (unsafe2.compareAndSwapObject(this, offset2, current, waiter)) {
                                joint.wakeWaiters();
                                return;
                            }
                        } while (unsafe2.getObjectVolatile(this, offset2) == current);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + ContextHelper.hashHex(this) + "[job@" + ContextHelper.hashHex(getJob()) + ']';
    }
}
