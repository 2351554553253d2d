package unnamed;

/**
 * Stand-in for a Play services API call (sign-in/analytics services are not rebuilt): the call
 * that CallbackHolder2 runs as its remote call, with the value handed on to its task callback.
 */
public class RequestCall {
    public Object extra;

    public RequestCall(Object extra) {
        this.extra = extra;
    }
}
