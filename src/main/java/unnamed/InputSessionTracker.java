package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The input method's editor session counter, which the service bumps for every new input session.
 * A correction or a selection keys its results by it; callers read it under three names (the
 * candidate tabs' prediction as counter, through IMEService.sequence).
 */
public final class InputSessionTracker {
    public final AtomicLong sessionId;
    public final AtomicLong sessionCounter;
    public final AtomicLong counter;

    public InputSessionTracker(AtomicLong counter) {
        this.sessionId = counter;
        this.sessionCounter = counter;
        this.counter = counter;
    }
}
