package unnamed;

import android.util.Pair;

import java.io.IOException;

/**
 * Holds the arguments of one load event so they can be delivered later on another thread or
 * handler.
 */
public final class ResultDispatcher implements Runnable {
    public final MediaSourceEventRelay relay;
    public final Pair pair;
    public final IdGenerator idGenerator;
    public final LoadDetails loadDetails;
    public final IOException error;
    public final boolean flag;
    /** The sign-in listener of the Play services role of this merged class (DeferredRunnable opcode 28). */
    public ConnectionResultCallback callback;

    public ResultDispatcher(MediaSourceEventRelay mediaSourceEventRelay, Pair pair, IdGenerator idGenerator, LoadDetails loadDetails, IOException iOException, boolean z) {
        this.relay = mediaSourceEventRelay;
        this.pair = pair;
        this.idGenerator = idGenerator;
        this.loadDetails = loadDetails;
        this.error = iOException;
        this.flag = z;
    }

    @Override
    public final void run() {
        MessageSender sender = (MessageSender) this.relay.eventDispatcher.sender;
        Pair pair = this.pair;
        // pair.first must be an Integer and pair.second a MediaPeriodId, or these casts throw.
        sender.deliver((Integer) pair.first, (MediaPeriodId) pair.second, this.idGenerator, this.loadDetails, this.error, this.flag);
    }
}
