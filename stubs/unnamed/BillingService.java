package unnamed;

/**
 * Stand-in for the billing service's binder interface (the billing library is not served). The
 * stand-in client never binds, so no instance of it ever exists; BillingServiceCall reads it from
 * BillingFlow.service.
 */
public interface BillingService {
}
