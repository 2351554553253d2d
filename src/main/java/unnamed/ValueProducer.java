package unnamed;

/** A callback that computes a value when asked (PreferenceActionHandler's player seek role). */
public interface ValueProducer {
    Object produce();
}
