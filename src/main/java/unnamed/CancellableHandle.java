package unnamed;

/** A model session handle that can cancel one pending request by its id. */
public interface CancellableHandle extends SessionHandle {
    void cancel(long requestId);
}
