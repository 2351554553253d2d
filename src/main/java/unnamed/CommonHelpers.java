package unnamed;

/**
 * Closes the dictionary and model streams.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** Closes the resource; a failure while closing is added to cause as suppressed. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                throw ObjectEquality.<RuntimeException>sneakyThrow(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
