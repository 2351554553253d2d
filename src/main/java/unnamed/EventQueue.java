package unnamed;

import java.util.ArrayDeque;

/**
 * Touch events and commands handed from the UI thread to an effect's render thread. Producers
 * offer under the lock; the renderer drains items under the same lock, a bounded number per
 * frame. A full queue refuses new events, so a stalled renderer cannot grow it without end.
 * kind names the effect: 0 cinematic wave, 1 texture frames, 2 liquid ripple, 3 luminous blob,
 * 4 spray paint; texture frames are few, touch effects keep more events.
 */
public final class EventQueue {
    public final byte kind;
    public final Object lock = new Object();
    public final ArrayDeque<Object> items = new ArrayDeque<>();
    public final int capacity;

    public EventQueue(byte kind) {
        this.kind = kind;
        this.capacity = kind == 1 ? 8 : 512;
    }

    /** Queues the event and returns true, or returns false when the queue is full. */
    public boolean offer(Object event) {
        synchronized (lock) {
            if (items.size() >= capacity) {
                return false;
            }
            items.addLast(event);
            return true;
        }
    }

    public boolean offerSprayEvent(Object event) {
        return offer(event);
    }

    public boolean offerRippleEvent(Object event) {
        return offer(event);
    }

    public boolean offerBlobEvent(Object event) {
        return offer(event);
    }

    /** Drops every queued event when the renderer lets go of its resources. */
    public void release() {
        clear();
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
    }
}
