/*
 * A keyboard event that carries only the time it was raised, in milliseconds. equals, hashCode and
 * toString all work from that one value, so two instances with the same time compare equal.
 */
package unnamed;

public final class CancelAllEvent extends KeyboardEvent {
    public final long eventTimeMillis;

    public CancelAllEvent(long eventTimeMillis) {
        super();
        this.eventTimeMillis = eventTimeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CancelAllEvent)) {
            return false;
        } else {
            CancelAllEvent event = (CancelAllEvent)other;
            return this.eventTimeMillis == event.eventTimeMillis;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.eventTimeMillis);
    }

    @Override
    public String toString() {
        return "CancelAll(eventTimeMillis=" + this.eventTimeMillis + ')';
    }
}
