/*
 * An immutable value that pairs a long id with a transport context and an event. Two instances are
 * equal only when all three fields are equal.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {

    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof PersistedEvent) {
                PersistedEvent that = (PersistedEvent) o;
                // This instance's context and event must be non-null, because their equals methods
                // are called directly.
                if (id == that.id && transportContext.equals(that.transportContext) && event.equals(that.event)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the id's high and low 32 bits together, then mixes in each field using XOR and the
        // multiplier 1000003, so equal objects produce equal hashes.
        int hash = (((int) (id >>> 32 ^ id) ^ 1000003) * 1000003 ^ transportContext.hashCode()) * 1000003;
        return event.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}
