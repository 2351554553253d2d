package unnamed;

/**
 * This combines two listener types and declares no members of its own.
 */
public interface CaptionSink extends CaptionObserver, CompositeEventListener {
}
