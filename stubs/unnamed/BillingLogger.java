package unnamed;

/**
 * Stand-in for the billing library's event logger: it reaches no logging service and writes each
 * reported error to the Android log through BillingLog.
 */
public final class BillingLogger {
    public void logError(int errorCode, int apiCode, JsonParserState result) {
        BillingLog.warn("BillingLogger", "Billing error " + errorCode + " in call " + apiCode + ": " + result.responseCode);
    }
}
