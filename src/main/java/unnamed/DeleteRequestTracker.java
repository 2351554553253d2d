package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** The id of the last delete request that ended (ImeCoroutineTask finishes a candidate delete). */
public final class DeleteRequestTracker {
    public final AtomicLong finishedRequestId = new AtomicLong();

    public void finish(long requestId) {
        finishedRequestId.set(requestId);
    }
}
