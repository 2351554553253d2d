package unnamed;

/** Flow states; Builder is created from a ViewModel's creation extras (ByteTaskFunction kind 15). */
public final class FlowStates {
    private FlowStates() {
    }

    public static final class Builder {
        public Builder() {
        }
    }
}
