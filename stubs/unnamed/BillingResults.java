package unnamed;

/**
 * Stand-in for the billing library's shared results. DEFAULT_RESULT is what a call that timed out
 * reports.
 */
public final class BillingResults {
    public static final JsonParserState OK = new JsonParserState(0, "");
    public static final JsonParserState USER_CANCELED = new JsonParserState(1, "The user canceled the purchase flow.");
    public static final JsonParserState SERVICE_DISCONNECTED = new JsonParserState(-1, "Not connected to the billing service.");
    public static final JsonParserState DEFAULT_RESULT = new JsonParserState(-3, "The billing service timed out.");
    /** What a failed billing override lookup (a licence tester's setting) reports: an error. */
    /** What BillingServiceCall reports when the service call throws (response code ERROR). */
    public static final JsonParserState INTERNAL_ERROR = new JsonParserState(6, "An internal error occurred.");
    public static final JsonParserState OVERRIDE_ERROR = new JsonParserState(6, "An error occurred while retrieving billing override.");

    private BillingResults() {
    }

    public static JsonParserState fromCode(int responseCode, String debugMessage) {
        return new JsonParserState(responseCode, debugMessage);
    }
}
