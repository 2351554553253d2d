package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** A Play services API client request that an API call runs and reports its connection result to. */
public abstract class ClientRequest {
    /** The client session that is disconnected once its account is signed out (DeferredRunnable opcode 27). */
    public KeyboardSessionState session;

    /** Runs the request (DeferredRunnable opcode 26). */
    public abstract void execute();

    /** The last connection result reported to this request, or null. */
    public ConnectionResult lastResult;

    /** Takes a connection result reported for this request (ActionDispatcher). */
    public void report(ConnectionResult result) {
        deliverResult(result, null);
    }

    /** Takes a connection result and the failure that caused it, if any (TaskRunnable2 kind 16). */
    public void deliverResult(ConnectionResult result, Exception cause) {
        this.lastResult = result;
    }
}
