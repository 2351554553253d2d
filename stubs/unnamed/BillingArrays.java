package unnamed;

/** Stand-in for the billing library's shared empty array. */
public final class BillingArrays {
    public static final Object[] EMPTY_ARRAY = new Object[0];
}
