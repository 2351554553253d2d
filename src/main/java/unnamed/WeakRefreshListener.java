/*
 * Invalidation listener that forwards to a weakly held listener token. After the token has been
 * collected, the next invalidation removes this wrapper from the owner's pending map under the
 * owner's lock. If the scheduler then reports the wrapper's keys released, it runs a refresh
 * synchronously on the calling thread.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WeakRefreshListener extends InvalidationListener {
    public final RefreshOwner owner;
    public final WeakReference listenerRef;

    public WeakRefreshListener(RefreshOwner refreshOwner, ListenerToken listenerToken) {
        super(listenerToken.key);
        this.owner = refreshOwner;
        this.listenerRef = new WeakReference(listenerToken);
    }

    @Override
    public final void onInvalidate(Set set) {
        InvalidationListener listener = (InvalidationListener) this.listenerRef.get();
        if (listener != null) {
            listener.onInvalidate(set);
            return;
        }
        // The wrapped listener was collected: unregister this wrapper
        RefreshOwner refreshOwner = this.owner;
        ReentrantLock reentrantLock = refreshOwner.lock;
        reentrantLock.lock();
        PendingRefresh pendingRefresh;
        try {
            pendingRefresh = (PendingRefresh) refreshOwner.pending.remove(this);
        } finally {
            reentrantLock.unlock();
        }
        if (pendingRefresh != null) {
            Scheduler scheduler = refreshOwner.engine;
            int[] iArr = pendingRefresh.keys;
            if (scheduler.index.release(iArr)) {
                Refresher refresher = new Refresher(refreshOwner, null, (byte) 1);
                // Clears the calling thread's interrupt flag before the blocking run, so a pending
                // interrupt is consumed here.
                Thread.interrupted();
                ContextHelper.runBlocking(EmptyCoroutineContext.INSTANCE, new Task((byte) 26, null, refresher));
            }
        }
    }
}
