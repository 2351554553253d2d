package unnamed;

/** A builder-style view over a generated message; the wrappers built on it hold the message here. */
public abstract class ViewBase {
    public final GeneratedMessageBase message;

    public ViewBase(GeneratedMessageBase message) {
        this.message = message;
    }
}
