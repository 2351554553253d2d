package unnamed;

/** A command queued for the fluid effect's render thread: a splat, or cancelling everything. */
public abstract class KeyboardEvent {
}
