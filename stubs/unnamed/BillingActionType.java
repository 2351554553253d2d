package unnamed;

/** Stand-in for the billing library's kinds of logged action. */
public enum BillingActionType {
    IN_APP_BILLING_RESULT_UPDATE_ACTION
}
