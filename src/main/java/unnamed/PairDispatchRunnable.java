package unnamed;

import android.util.Pair;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Relays one load event to the listener: mode 0 is start, 1 is complete, and any other value is
 * cancel. The pair's first element must be an Integer and its second a MediaPeriodId.
 */
public final class PairDispatchRunnable implements Runnable {
    public final byte mode;
    public final xl2 relay;
    public final Pair pair;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData loadData;

    public PairDispatchRunnable(xl2 relay, Pair pair, LoadEventInfo loadInfo, MediaLoadData loadData, byte b) {
        this.mode = b;
        this.relay = relay;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        // The listener is the player's media source event listener, read from the playlist on each run.
        MediaLoadData data = this.loadData;
        LoadEventInfo info = this.loadInfo;
        Pair pair = this.pair;
        xl2 mediaSourceEventRelay = this.relay;
        switch (b) {
            case 0:
                ((MediaSourceEventListener) LibraryAccess.get(mediaSourceEventRelay.k, mediaSourceEventRelay.k.getClass(), "eventListener")).onLoadStarted((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, info, data);
                return;
            case 1:
                ((MediaSourceEventListener) LibraryAccess.get(mediaSourceEventRelay.k, mediaSourceEventRelay.k.getClass(), "eventListener")).onLoadCompleted((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, info, data);
                return;
            default:
                ((MediaSourceEventListener) LibraryAccess.get(mediaSourceEventRelay.k, mediaSourceEventRelay.k.getClass(), "eventListener")).onLoadCanceled((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, info, data);
                return;
        }
    }
}
