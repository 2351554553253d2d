package unnamed;

/** A player that can be moved to an item of its timeline. */
public interface PositionController {
    void setPosition(PositionTarget target, int index, boolean resetPosition);
}
