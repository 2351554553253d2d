package unnamed;

/**
 * Stand-in for the billing library's type handed to BillingServiceCall with a purchase request
 * (not served); BillingServiceCall does not keep it, and no member of it is called.
 */
public interface BillingCallback {
}
