package unnamed;

/**
 * A keyboard slot of the input window. Each slot keeps its own keyboard state and its own split
 * layout, saved under the slot's lower-case name.
 */
public enum KeyId {
    MAIN
}
