package unnamed;

/**
 * Stand-in for the billing library's billing-override callback (Play Billing Lab; not served): told
 * the result code that the override service sends back through BillingOverrideCallbackStub.
 */
public interface BillingOverrideListener {
    void onResult(int resultCode);
}
