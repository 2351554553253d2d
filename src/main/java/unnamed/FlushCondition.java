package unnamed;

/**
 * The flag AsyncCodec.flush waits on: cleared before the flush message is sent, and set once the
 * handler thread has processed it. Callers lock on this object and wait on it.
 */
public final class FlushCondition {
    public boolean signaled;
}
