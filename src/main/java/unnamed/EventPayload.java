package unnamed;

/** A payload handed to a PayloadHandler. */
public interface EventPayload {
}
