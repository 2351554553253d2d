package unnamed;

/** The state of the text being composed; COMMITTED once it went to the editor. */
public enum CompositionMode {
    COMMITTED
}
