/*
 * Supplier that returns a new HandlerThread on every get call, without starting it. The thread
 * name comes from a prefix chosen by kind plus threadIndex.
 */
package unnamed;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public final class ThreadHolder implements Supplier {

    public final byte kind;

    public final int threadIndex;

    public ThreadHolder(int i, byte b) {
        this.kind = b;
        this.threadIndex = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // Kind 0 uses the async adapter prefix, and any other kind uses the queueing-thread
            // prefix.
            case 0:
                return new HandlerThread((String) LibraryAccess.call(null, LibraryAccess.type("androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter"), "createThreadLabel", new Class[]{int.class, String.class}, this.threadIndex, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread((String) LibraryAccess.call(null, LibraryAccess.type("androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter"), "createThreadLabel", new Class[]{int.class, String.class}, this.threadIndex, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
