package unnamed;

/**
 * Stand-in for the billing library's pending connection request: the client that asked and the
 * request code under which its result is logged. The billing service is not rebuilt; a request
 * that times out is told so through the client's connection listener.
 */
public final class ConnectionTask {
    public final BillingFlow client;
    public final int requestCode;

    public ConnectionTask(BillingFlow client, int requestCode) {
        this.client = client;
        this.requestCode = requestCode;
    }

    /** Hands the connection result to the client's listener, if one is still set. */
    public void deliver(JsonParserState result) {
        if (client.listener != null) {
            client.listener.attach(result);
        }
    }
}
