package unnamed;

/** The docked keyboard's size as the user resized it: its height in dp. */
public final class KeyEventSink {
    public final int height;

    public KeyEventSink(int height) {
        this.height = height;
    }
}
