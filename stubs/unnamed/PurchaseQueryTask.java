package unnamed;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's purchase query of one product type ("subs" or "inapp"), which
 * BillingFlow.submitWithTimeout runs. The billing service is not rebuilt: the query finds no
 * purchases (unpaid).
 */
public final class PurchaseQueryTask implements Callable {
    public final BillingFlow billing;
    public final PreferenceCallbacks callbacks;
    public final String productType;

    public PurchaseQueryTask(BillingFlow billing, PreferenceCallbacks callbacks, String productType) {
        this.billing = billing;
        this.callbacks = callbacks;
        this.productType = productType;
    }

    @Override
    public Object call() {
        this.callbacks.onCandidatesReceived(BillingResults.OK, Collections.emptyList());
        return null;
    }
}
