package unnamed;

/** Marks the shared callback classes that are registered as event listeners. */
public interface ListenerEvent {
}
