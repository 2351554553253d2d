package unnamed;

import java.util.Objects;

/**
 * A conversion request that RetryTimer hands out: its generation (bumped by reset), its sequence
 * number, the input key, the candidate tab, the session mode and the timeout. Two tokens are equal
 * when all of these are, which is how RetryTimer.isCurrent tells the pending request.
 */
public final class RetryToken {
    public final long generation;
    public final long id;
    public final String key;
    public final Alignment alignment;
    public final SessionMode sessionMode;
    public final long timeoutMs;

    public RetryToken(long generation, long id, String key, Alignment alignment, SessionMode sessionMode, long timeoutMs) {
        this.generation = generation;
        this.id = id;
        this.key = key;
        this.alignment = alignment;
        this.sessionMode = sessionMode;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RetryToken)) {
            return false;
        }
        RetryToken token = (RetryToken) other;
        return generation == token.generation && id == token.id && timeoutMs == token.timeoutMs
                && Objects.equals(key, token.key) && alignment == token.alignment && sessionMode == token.sessionMode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(generation, id, key, alignment, sessionMode, timeoutMs);
    }
}
