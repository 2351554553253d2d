package unnamed;

import android.content.Context;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

/**
 * Stand-in for the billing library's client builder: it collects the purchase listener, the lock
 * and the pending-purchase setting that the client is built with.
 */
public final class BillingBuilder {
    public final Context context;
    public EdouMembershipActivity activity;
    public RegistryLock lock;
    public boolean pendingPurchasesEnabled;

    public BillingBuilder(Context context) {
        this.context = context;
    }

    /** No extra client options are set through this builder. */
    public boolean hasExtras() {
        return false;
    }
}
