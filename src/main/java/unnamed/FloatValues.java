package unnamed;

/** Checks on stored float settings. */
public final class FloatValues {
    private FloatValues() {
    }

    /** The value when it is a finite number, otherwise fallback. */
    public static float coerce(float value, float fallback) {
        return Float.isNaN(value) || Float.isInfinite(value) ? fallback : value;
    }
}
