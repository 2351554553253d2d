package unnamed;

import java.io.IOException;

/**
 * Callbacks for stream events. Every method gets bytesConsumed, the CurrentItem and the Handshake,
 * and the error callback also gets an IOException.
 */
public interface StreamEventListener {
    void onStreamStart(int bytesConsumed, CurrentItem drained, Handshake completed);

    void onDataFrame(
        int bytesConsumed,
        CurrentItem drained,
        IdGenerator idRange,
        Handshake completed
    );

    void onHeadersFrame(
        int bytesConsumed,
        CurrentItem drained,
        IdGenerator headerBlock,
        Handshake completed
    );

    void onPushPromise(
        int bytesConsumed,
        CurrentItem drained,
        IdGenerator promise,
        Handshake completed
    );

    void onStreamError(
        int bytesConsumed,
        CurrentItem drained,
        IdGenerator entry,
        Handshake completed,
        IOException errorMessage,
        boolean shouldSwitchToCandidate
    );
}
