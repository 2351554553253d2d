package unnamed;

/** Stand-in for a billing library class that the purchase reader touches on creation. */
public final class BillingDefaults {
    public static int count;
}
