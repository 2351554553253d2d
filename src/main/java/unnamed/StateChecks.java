package unnamed;

/**
 * Reads a nullable flag as true only when it is set.
 */
public final class StateChecks {
    private StateChecks() {
    }

    public static boolean isActive(Object state) {
        return Boolean.TRUE.equals(state);
    }
}
