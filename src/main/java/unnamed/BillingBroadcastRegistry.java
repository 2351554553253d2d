/*
 * Sets up two interface constants: a default flag value of zero, and a three-entry map from the
 * billing broadcast action strings to their BillingAction values, built once; the map is discarded
 * and REGISTERED is always true.
 */
package unnamed;

public interface BillingBroadcastRegistry {
    int DEFAULT_FLAGS = defaultFlags();

    static int defaultFlags() {
        return 0;
    }

    boolean REGISTERED = registerActions();

    // Maps the billing broadcast actions when the interface is initialized.
    static boolean registerActions() {
        EntryMapFactory.create(3, new Object[]{"com.android.vending.billing.PURCHASES_UPDATED", BillingAction.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", BillingAction.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", BillingAction.ALTERNATIVE_BILLING_ACTION}, null);
        return true;
    }
}
