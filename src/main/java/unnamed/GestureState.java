package unnamed;

/**
 * A split keyboard's drag state (DispatchTask kind 0): its view and key, its base bounds, its
 * layout and the one saved when the drag started, and the drag session while fingers are down.
 */
public final class GestureState {
    public final KeyboardBaseView view;
    public final KeyId keyId;
    public final Bounds bounds;
    public SplitLayout layout;
    public SplitLayout savedLayout;
    public GestureSession session;

    public GestureState(KeyboardBaseView view, KeyId keyId, Bounds bounds, SplitLayout layout) {
        this.view = view;
        this.keyId = keyId;
        this.bounds = bounds;
        this.layout = layout;
    }

    /** The keyboard's base width in pixels. */
    public int originX() {
        return bounds.width;
    }

    /** The keyboard's base height in pixels. */
    public int originY() {
        return bounds.height;
    }
}
