package unnamed;

/** The protobuf runtime's shared state that a MessageWriter loads before it writes. */
public final class SharedState {
    public static final SharedState instance = new SharedState();

    private SharedState() {
    }
}
