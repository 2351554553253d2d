package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Hears the connection result of a Play services sign-in; DeferredRunnable opcode 28 reports
 * SIGN_IN_REQUIRED (4) to it.
 */
public interface ConnectionResultCallback {
    void deliver(ConnectionResult result);
}
