package unnamed;

/**
 * An event that a listener set sends to each listener once an iteration of events has finished,
 * with the flags of the events that happened.
 */
public interface FlagsEvent {
    void consume(Object listener, BooleanSparseArrayWrapper flags);
}
