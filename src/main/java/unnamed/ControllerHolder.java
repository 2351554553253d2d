package unnamed;

/** Holds the player controller that PreferenceActionHandler's seek role moves. */
public final class ControllerHolder {
    public PositionController controller;
}
