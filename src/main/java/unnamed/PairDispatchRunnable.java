package unnamed;

import android.util.Pair;

/**
 * Relays one load event to the listener: mode 0 is start, 1 is complete, and any other value is
 * cancel. The pair's first element must be an Integer and its second a CurrentItem.
 */
public final class PairDispatchRunnable implements Runnable {
    public final byte mode;
    public final MediaSourceEventRelay relay;
    public final Pair pair;
    public final vd2 loadInfo;
    public final cl2 loadData;

    public PairDispatchRunnable(MediaSourceEventRelay relay, Pair pair, vd2 loadInfo, cl2 loadData, byte b) {
        this.mode = b;
        this.relay = relay;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        // The listener is cast to MessageSender on each run, so any other listener type throws
        // ClassCastException.
        cl2 data = this.loadData;
        vd2 info = this.loadInfo;
        Pair pair = this.pair;
        MediaSourceEventRelay mediaSourceEventRelay = this.relay;
        switch (b) {
            case 0:
                ((MessageSender) mediaSourceEventRelay.eventDispatcher.listener).notifyStart((Integer) pair.first, (CurrentItem) pair.second, info, data);
                return;
            case 1:
                ((MessageSender) mediaSourceEventRelay.eventDispatcher.listener).notifyComplete((Integer) pair.first, (CurrentItem) pair.second, info, data);
                return;
            default:
                ((MessageSender) mediaSourceEventRelay.eventDispatcher.listener).notifyCancel((Integer) pair.first, (CurrentItem) pair.second, info, data);
                return;
        }
    }
}
