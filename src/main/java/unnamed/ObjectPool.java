/*
 * Hands out slot objects from a growable array under the pool's own lock and counts how many are
 * in use. obtain scans circularly from nextIndex, creating slots lazily, until one accepts this
 * pool; release gives one back and resumes any continuations the slot returns. Once a
 * SubscriberCountFlow exists, both calls report the change in the in-use count to it after leaving
 * the lock.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ObjectPool {
    public CandidateProvider2[] slots;
    public int size;
    public int nextIndex;
    public SubscriberCountFlow flow;

    public CandidateProvider2[] newSlotArray() {
        return new FlowSlot[2];
    }

    public CandidateProvider2 newSlot() {
        return new FlowSlot();
    }

    public final CandidateProvider2 obtain() {
        SubscriberCountFlow currentFlow;
        CandidateProvider2 element;
        synchronized (this) {
            CandidateProvider2[] localSlots = this.slots;
            CandidateProvider2[] newSlotArray;
            if (localSlots == null) {
                newSlotArray = this.newSlotArray();
                this.slots = newSlotArray;
            } else if (this.size >= localSlots.length) {
                Object[] copyOf = Arrays.copyOf(localSlots, localSlots.length * 2);
                this.slots = (CandidateProvider2[]) (newSlotArray = (CandidateProvider2[]) copyOf);
            } else {
                newSlotArray = localSlots;
            }
            int i = this.nextIndex;
            do {
                element = newSlotArray[i];
                if (element == null) {
                    element = this.newSlot();
                    newSlotArray[i] = element;
                }
                int j = i + 1;
                if (j >= newSlotArray.length) {
                    j = 0;
                }
                i = j;
            } while (!element.accepts(this));
            // The next scan starts after the slot just taken; for example, taking index 1 of 2
            // wraps nextIndex to 0.
            this.nextIndex = i;
            this.size++;
            currentFlow = this.flow;
        }
        if (currentFlow != null) {
            currentFlow.increment(1);
        }
        return element;
    }

    public final void release(final CandidateProvider2 slot) {
        final SubscriberCountFlow currentFlow;
        Continuation[] waiters;
        synchronized (this) {
            final int size = this.size - 1;
            this.size = size;
            currentFlow = this.flow;
            // With nothing in use, the scan restarts at index 0.
            if (size == 0) {
                this.nextIndex = 0;
            }
            waiters = slot.createCandidates(this);
        }
        // Waiters are resumed and the count is updated after the synchronized block, so that code
        // runs without holding the pool's lock.
        for (final Continuation waiter : waiters) {
            if (waiter != null) {
                waiter.resumeWith(Unit.INSTANCE);
            }
        }
        if (currentFlow != null) {
            currentFlow.increment(-1);
        }
    }

    public final SubscriberCountFlow getOrCreateFlow() {
        SubscriberCountFlow flow;
        synchronized (this) {
            flow = this.flow;
            if (flow == null) {
                flow = new SubscriberCountFlow(1, Integer.MAX_VALUE, OverflowPolicy.DROP_OLDEST);
                // The flow is seeded with the current in-use count so that later increments and
                // decrements stay accurate.
                flow.setCount(this.size);
                this.flow = flow;
            }
        }
        return flow;
    }
}
