package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the billing library's result-bundle helper (not served): the bundle that a billing
 * call answers with when it fails on the client's side.
 */
public final class BillingBundles {
    private BillingBundles() {
    }

    /** The result's response code and debug message, with the reason logged for the failure. */
    public static Bundle createBundle(JsonParserState result, int logReason) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", result.responseCode);
        bundle.putString("DEBUG_MESSAGE", result.debugMessage);
        bundle.putInt("LOG_REASON", logReason);
        return bundle;
    }
}
