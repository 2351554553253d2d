package unnamed;

/**
 * A value with the score it was ranked by.
 */
public final class WrappedValue {
    public final Object value;
    public final int score;

    public WrappedValue(Object value, int score) {
        this.value = value;
        this.score = score;
    }
}
