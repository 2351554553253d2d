package unnamed;

/**
 * Stand-in for the billing library's broadcast action kinds: the actions that BillingBroadcastRegistry
 * maps its broadcast intents to.
 */
public enum BillingAction {
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
