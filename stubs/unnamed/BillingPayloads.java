package unnamed;

/**
 * Stand-in for the billing library's logging helper (not served): the details that a failed
 * billing call adds to its result bundle.
 */
public final class BillingPayloads {
    private BillingPayloads() {
    }

    /** The exception's class and message, or null without an exception. */
    public static String describeException(Exception e) {
        return e == null ? null : e.toString();
    }
}
