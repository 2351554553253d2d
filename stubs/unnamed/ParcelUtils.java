package unnamed;

/**
 * Stand-in for the billing library's parcel helper (not served). BillingOverrideCallbackStub reads
 * its flag only to have the class loaded before it unparcels; nothing else of it is called.
 */
public final class ParcelUtils {
    public static int flag;

    private ParcelUtils() {
    }
}
