package unnamed;

/** The result of converting an input, as the service hands it back; callers read its value. */
public final class ImeState {
    public final Object value;

    public ImeState(Object value) {
        this.value = value;
    }
}
