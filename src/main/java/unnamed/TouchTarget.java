package unnamed;

/**
 * What a finger grabbed on a movable keyboard window: the move band, or an edge or corner that
 * resizes the window.
 */
public enum TouchTarget {
    MOVE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    public boolean movesLeftEdge() {
        return this == LEFT || this == TOP_LEFT || this == BOTTOM_LEFT;
    }

    public boolean movesRightEdge() {
        return this == RIGHT || this == TOP_RIGHT || this == BOTTOM_RIGHT;
    }

    public boolean movesTopEdge() {
        return this == TOP || this == TOP_LEFT || this == TOP_RIGHT;
    }

    public boolean movesBottomEdge() {
        return this == BOTTOM || this == BOTTOM_LEFT || this == BOTTOM_RIGHT;
    }
}
