/*
 * Issues numbered tokens under a lock and keeps a grace window for failures. start, cancel,
 * isCurrent and reset use sequence as a token counter and pending as the current token. reset also
 * counts generations in deadline. recordFailure instead uses deadline and sequence as
 * elapsedRealtime times, with Long.MIN_VALUE + 1 meaning unset. It gathers failures into the first
 * exception and rethrows once the window has passed.
 */
package unnamed;

import android.os.SystemClock;

public final class RetryTimer {
    public long deadline;
    public long sequence;
    public Object pending;

    public RetryTimer() {
        deadline = Long.MIN_VALUE + 1;
        sequence = Long.MIN_VALUE + 1;
    }

    /**
     * Leaves deadline and sequence at 0 rather than the unset sentinel.
     */
    public RetryTimer(int unused) {
    }

    public synchronized RetryToken start(String key, Alignment alignment, SessionMode sessionMode, long timeoutMs) {
        // getClass is called only to throw NullPointerException for a null key or session mode.
        key.getClass();
        sessionMode.getClass();
        // The counter is bumped before the token is built, so a sequence of 4 yields token id 5.
        long tokenId = sequence + 1;
        sequence = tokenId;
        RetryToken token = new RetryToken(deadline, tokenId, key, alignment, sessionMode, timeoutMs);
        pending = token;
        return token;
    }

    public synchronized void cancel() {
        // Bumping the counter means a start after cancel still issues a fresh id.
        sequence += 1;
        pending = null;
    }

    public synchronized boolean isCurrent(RetryToken token) {
        token.getClass();
        // A token stays current only until a later start, cancel or reset replaces pending.
        return ObjectEquality.areEqual((RetryToken)pending, token);
    }

    public synchronized void reset(SessionMode sessionMode, long timeoutMs) {
        deadline += 1;
        sequence = 0L;
        // Any earlier token stops being current, and the new blank token carries the bumped
        // deadline.
        pending = new RetryToken(deadline, 0L, "", Alignment.NO_TAB_DEFAULT, sessionMode, timeoutMs);
    }

    public void recordFailure(Exception e) {
        long now = SystemClock.elapsedRealtime();
        // The first exception is kept as the one to throw; later ones are attached to it as
        // suppressed.
        if (pending == null)
            pending = e;

        if (deadline == Long.MIN_VALUE + 1) {
            boolean ongoing;
            // The 200 ms window opens only when no renderer is active; otherwise deadline stays
            // unset and the failure is only recorded.
            synchronized (RendererSet.LOCK) {
                ongoing = RendererSet.activeCount > 0;
            }

            if (!ongoing)
                deadline = now + 200;
        }
        // Example: a first failure at 1000 with no active renderer sets deadline 1200, a failure
        // at 1100 returns, and one at 1250 throws.
        boolean expired = deadline != Long.MIN_VALUE + 1 && now >= deadline;
        if (!expired) {
            sequence = now + 50L;
            return;
        }

        Exception error = (Exception)pending;
        // addSuppressed rejects an exception suppressing itself, so the first failure is not
        // attached to itself.
        if (error != e)
            error.addSuppressed(e);
        error = (Exception)pending;
        pending = null;
        // Both fields go back to the sentinel so that the next failure opens a new window.
        deadline = Long.MIN_VALUE + 1;
        sequence = Long.MIN_VALUE + 1;
        // sneakyThrow throws itself; the outer throw only lets the method end without a return
        // value.
        throw sneakyThrow(error);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the exception passed in is thrown unchanged.
        throw (T) thrown;
    }
}
