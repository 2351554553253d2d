package unnamed;

/** A touch event handed to an effect's render thread, such as one spray paint point. */
public abstract class TouchPoint extends KeyboardEvent {
}
