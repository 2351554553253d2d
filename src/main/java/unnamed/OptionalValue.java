package unnamed;

/** A value that may be absent; TypefaceProvider.emptyValue makes one that holds null. */
public final class OptionalValue {
    public final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }
}
