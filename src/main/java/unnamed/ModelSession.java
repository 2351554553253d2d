package unnamed;

/** The on-device model session of the Gemma panel and the id of its pending request, -1 if none. */
public class ModelSession {
    public SessionHandle handle;
    public long pendingId = -1L;
}
