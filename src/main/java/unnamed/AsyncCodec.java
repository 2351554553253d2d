/*
 * Pairs a MediaCodec with the HandlerThread and Handler that service it, and keeps a static pool
 * of reusable CodecBuffer objects. flush() coordinates with that handler through the shared
 * FlushCondition: it drops queued messages, clears the signaled flag, posts message 3 and waits
 * for the flag to come back. An exception stored in pendingError is rethrown by
 * throwPendingError() on whichever thread calls it.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodec {
    public final MediaCodec codec;
    public final HandlerThread handlerThread;
    public final FlushCondition flushCondition;
    public final AtomicReference pendingError;
    public boolean pendingFlush;
    public Handler handler;
    public static final ArrayDeque POOL = new ArrayDeque();
    public static final Object POOL_LOCK = new Object();

    public AsyncCodec(final MediaCodec codec, final HandlerThread handlerThread) {
        this.flushCondition = new FlushCondition();
        this.codec = codec;
        this.handlerThread = handlerThread;
        this.pendingError = new AtomicReference();
    }

    /**
     * Takes the first pooled buffer when one exists, otherwise allocates a fresh one, all under
     * the pool's monitor.
     */
    public static CodecBuffer obtain() {
        final ArrayDeque pool = AsyncCodec.POOL;
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return (CodecBuffer)pool.removeFirst();
            }
            CodecBuffer codecBuffer = new CodecBuffer();
            return codecBuffer;
        }
    }

    public final void flush() {
        // Returns at once unless pendingFlush is set; past this point handler must already be
        // assigned.
        if (!pendingFlush) {
            return;
        }
        try {
            final Handler handler = this.handler;
            handler.removeCallbacksAndMessages(null);
            final FlushCondition flushCondition = this.flushCondition;
            synchronized (flushCondition) {
                // Reset before posting so a signal left over from an earlier flush cannot end this
                // wait early.
                flushCondition.signaled = false;
            }
            final Handler handler2 = this.handler;
            handler2.obtainMessage(3).sendToTarget();
            // Blocks until the handler thread has processed the flush message.
            synchronized (flushCondition) {
                while (!flushCondition.signaled) {
                    flushCondition.wait();
                }
            }
        } catch (final InterruptedException ex) {
            // Restores the interrupt flag, then surfaces the interruption as an unchecked
            // exception.
            Thread.currentThread().interrupt();
            throw new IllegalStateException((Throwable)ex);
        }
    }

    public final void throwPendingError() {
        // getAndSet(null) consumes the error, so each stored error is thrown at most once.
        final RuntimeException runtimeException = (RuntimeException) pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }
}
