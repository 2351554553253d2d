package unnamed;

/** The timeline position that PositionController.setPosition moves to. */
public final class PositionTarget {
}
