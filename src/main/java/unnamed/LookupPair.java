/*
 * Pairs a media period id with a tracked media period, both stored as given and never changed.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

public final class LookupPair {
    public final MediaSource.MediaPeriodId currentItem;
    public final TrackedMediaPeriod mediaPeriod;

    public LookupPair(MediaSource.MediaPeriodId currentItem, TrackedMediaPeriod trackedMediaPeriod) {
        this.currentItem = currentItem;
        this.mediaPeriod = trackedMediaPeriod;
    }
}
