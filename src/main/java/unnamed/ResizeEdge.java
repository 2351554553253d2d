package unnamed;

/** The edge of the keyboard that a resize handle drags. */
public enum ResizeEdge {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
