/*
 * A Runnable that delivers one stored load error to a media source event listener. run reads the
 * listener from the eventListener field of relay.k through LibraryAccess.get. It then calls
 * onLoadError with the window index and period id taken from pair and the load info, media data,
 * IOException and flag given to the constructor. None of the stored values change after
 * construction.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class ResultDispatcher implements Runnable {
    public final xl2 relay;
    /**
     * pair.first must be an Integer and pair.second a MediaPeriodId; a null first fails when it is
     * unboxed for onLoadError.
     */
    public final Pair pair;
    public final LoadEventInfo idGenerator;
    public final MediaLoadData loadDetails;
    public final IOException error;
    public final boolean flag;
    /** The sign-in listener of the Play services role of this merged class (DeferredRunnable opcode 28). */
    public ConnectionResultCallback callback;

    public ResultDispatcher(xl2 mediaSourceEventRelay, Pair pair, LoadEventInfo idGenerator, MediaLoadData loadDetails, IOException iOException, boolean z) {
        this.relay = mediaSourceEventRelay;
        this.pair = pair;
        this.idGenerator = idGenerator;
        this.loadDetails = loadDetails;
        this.error = iOException;
        this.flag = z;
    }

    @Override
    public final void run() {
        // The listener is read each time run is called, not kept in a field.
        MediaSourceEventListener sender = (MediaSourceEventListener) LibraryAccess.get(this.relay.k, this.relay.k.getClass(), "eventListener");
        Pair pair = this.pair;
        // The media3 onLoadError's final argument is the wasCanceled flag, so flag is passed in
        // that place.
        sender.onLoadError((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, this.idGenerator, this.loadDetails, this.error, this.flag);
    }
}
