package unnamed;

/** Iterates over listeners. */
public class ListenerIterator {
}
