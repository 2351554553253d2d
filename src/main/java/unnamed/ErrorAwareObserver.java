/*
 * Receives the load result for a CacheHolder. On error, the exception goes to the holder owner's
 * reportError. On start, the metadata repository is stored on the holder. A key handler is built
 * from the owner's clock, settings and that repository, fed every codepoint set from
 * ActivationToken, and saved as the holder's primary. Then, under the owner's write lock, state is
 * set to 1 and the waiting listeners are moved into a local list. After the lock is released, each
 * listener gets an ActionRunnable on its own executor.
 */
package unnamed;

import android.os.Build;
import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

public final class ErrorAwareObserver extends ContextHelper {
    public final CacheHolder owner;

    public ErrorAwareObserver(CacheHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onError(Throwable e) {
        owner.owner.reportError(e);
    }

    @Override
    public final void onStart(MetadataRepo metadataRepo) {
        CacheHolder cacheHolder = this.owner;
        cacheHolder.secondary = metadataRepo;
        // The repository is read back from the holder after storing it, so the handler's target is
        // the same object now held in secondary.
        MetadataRepo cache = cacheHolder.secondary;
        Clock clock = cacheHolder.owner.clock;
        Settings mediaCodecBridge = cacheHolder.owner.settings;
        Set<int[]> allBlocksForNegotiation;
        if (Build.VERSION.SDK_INT >= 34) {
            allBlocksForNegotiation = ActivationToken.codepointSets();
        } else {
            allBlocksForNegotiation = ActivationToken.codepointSets();
        }

        ImeKeyHandler buffer = new ImeKeyHandler();
        buffer.source = clock;
        buffer.target = cache;
        buffer.store = mediaCodecBridge;

        if (!allBlocksForNegotiation.isEmpty()) {
            for (int[] block : allBlocksForNegotiation) {
                int size = block.length;
                // Each int array is read as codepoints over its whole length, so every set becomes
                // one string.
                String obj = new String(block, 0, size);
                SegmentCallback callback = new SegmentCallback(obj, (byte) 1);
                buffer.process(obj, 0, obj.length(), 1, true, callback);
            }
        }

        cacheHolder.primary = buffer;
        EmojiCompat owner = cacheHolder.owner;
        // The list is sized to the current listener count before locking.
        ArrayList arrayList = new ArrayList(owner.listeners.count);
        ((ReadWriteLock) owner.lock).writeLock().lock();
        try {
            // The state change and the draining of listeners happen in one write-locked section.
            owner.state = 1;
            arrayList.addAll(owner.listeners);
            owner.listeners.clear();
        } finally {
            ((ReadWriteLock) owner.lock).writeLock().unlock();
        }
        // Notify the collected listeners outside the lock
        for (int i = 0; i < arrayList.size(); i++) {
            ServiceHost holder = (ServiceHost) arrayList.get(i);
            holder.executor.execute(new ActionRunnable(holder));
        }
    }
}
