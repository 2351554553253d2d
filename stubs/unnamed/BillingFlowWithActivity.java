package unnamed;

import android.content.Context;

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;

/**
 * Stand-in for the billing library's client variant built with extra options; it behaves as
 * {@link BillingFlow}.
 */
public final class BillingFlowWithActivity extends BillingFlow {
    public BillingFlowWithActivity(RegistryLock lock, Context context, EdouMembershipActivity purchasesListener, BillingBuilder builder) {
        super(lock, context, purchasesListener, builder);
    }

    public BillingFlowWithActivity(RegistryLock lock, Context context, BillingBuilder builder) {
        super(lock, context, builder);
    }
}
