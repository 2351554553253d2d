/*
 * Relays media source load and format events from a child source, resolving each event's window
 * index and period id against the object passed as j and posting the result to the event handler
 * found on k. Helper a makes that translation and returns null when the event cannot be matched,
 * and every listener method then drops the event. Each event type is posted as its own runnable,
 * so delivery happens later on that handler rather than in the calling thread.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;
import java.util.List;

import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class xl2 implements MediaSourceEventListener, DrmSessionEventListener {
    public final Object k;
    public final Object j;

    public xl2(Object k, Object j) {
        this.k = k;
        this.j = j;
    }

    public final Pair a(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        Object holder = this.j;
        // The active period ids, uid and window offset are all obtained from j by name through
        // LibraryAccess.get on each call, not cached.
        List activeMediaPeriodIds = (List) LibraryAccess.get(holder, holder.getClass(), "activeMediaPeriodIds");
        MediaSource.MediaPeriodId resolved = null;
        // A null period id skips matching and yields a pair holding a null id, so events without a
        // period are always relayed.
        if (mediaPeriodId != null) {
            int index = 0;
            while (true) {
                if (index >= activeMediaPeriodIds.size()) {
                    return null;
                }
                // Periods are matched only by windowSequenceNumber; with no match the method
                // returns null and the event is dropped.
                if (((MediaSource.MediaPeriodId) activeMediaPeriodIds.get(index)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    // The relayed id keeps the child's period uid but pairs it with j's uid, so
                    // the period uid becomes a Pair of the two.
                    resolved = mediaPeriodId.copyWithPeriodUid(Pair.create(LibraryAccess.get(holder, holder.getClass(), "uid"), mediaPeriodId.periodUid));
                    break;
                }
                index++;
            }
            if (resolved == null) {
                return null;
            }
        }
        // Shifts the child's window index by j's firstWindowIndexInChild; child index 2 with an
        // offset of 3 becomes 5.
        return Pair.create(Integer.valueOf(windowIndex + (Integer) LibraryAccess.get(holder, holder.getClass(), "firstWindowIndexInChild")), resolved);
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData cl) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((HandlerWrapper) LibraryAccess.get(this.k, this.k.getClass(), "eventHandler")).post(new PostRunnable(this, pair, cl, (byte) 11));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo vd, MediaLoadData cl) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((HandlerWrapper) LibraryAccess.get(this.k, this.k.getClass(), "eventHandler")).post(new PairDispatchRunnable(this, pair, vd, cl, (byte) 1));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo vd, MediaLoadData cl) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((HandlerWrapper) LibraryAccess.get(this.k, this.k.getClass(), "eventHandler")).post(new PairDispatchRunnable(this, pair, vd, cl, (byte) 0));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo vd, MediaLoadData cl) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((HandlerWrapper) LibraryAccess.get(this.k, this.k.getClass(), "eventHandler")).post(new PairDispatchRunnable(this, pair, vd, cl, (byte) 2));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo vd, MediaLoadData cl, IOException e, boolean z) {
        Pair pair = a(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((HandlerWrapper) LibraryAccess.get(this.k, this.k.getClass(), "eventHandler")).post(new ResultDispatcher(this, pair, vd, cl, e, z));
        }
    }
}
