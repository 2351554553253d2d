/*
 * Callback interface for five stream events. Each receives a byte count, a MediaPeriodId and a
 * Handshake. Data, headers, push-promise and error events also receive an IdGenerator.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.io.IOException;

public interface StreamEventListener {
    void onStreamStart(int bytesConsumed, MediaPeriodId drained, Handshake completed);

    void onDataFrame(
        int bytesConsumed,
        MediaPeriodId drained,
        IdGenerator idRange,
        Handshake completed
    );

    void onHeadersFrame(
        int bytesConsumed,
        MediaPeriodId drained,
        IdGenerator headerBlock,
        Handshake completed
    );

    void onPushPromise(
        int bytesConsumed,
        MediaPeriodId drained,
        IdGenerator promise,
        Handshake completed
    );

    /**
     * Error events also carry the IOException and a flag for switching to a candidate.
     */
    void onStreamError(
        int bytesConsumed,
        MediaPeriodId drained,
        IdGenerator entry,
        Handshake completed,
        IOException errorMessage,
        boolean shouldSwitchToCandidate
    );
}
