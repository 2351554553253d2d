package unnamed;

/** A Play services API client request that an API call runs and reports its connection result to. */
public abstract class ClientRequest {
    /** The client session that is disconnected once its account is signed out (DeferredRunnable opcode 27). */
    public KeyboardSessionState session;

    /** Runs the request (DeferredRunnable opcode 26). */
    public abstract void execute();
}
