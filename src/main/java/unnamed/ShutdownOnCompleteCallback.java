/*
 * Wraps an EmojiCompat metadata loader callback so the outcome is forwarded to the delegate first,
 * and the executor is shut down afterwards.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownOnCompleteCallback extends EmojiCompat.MetadataRepoLoaderCallback {

    public final EmojiCompat.MetadataRepoLoaderCallback delegate;

    public final ThreadPoolExecutor executor;

    public ShutdownOnCompleteCallback(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.delegate = callback;
        this.executor = executor;
    }

    /**
     * finally shuts the executor down even if the delegate throws; shutdown refuses new tasks but
     * lets already submitted ones finish.
     */
    @Override
    public final void onFailed(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailed(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Same order as onFailed: the delegate runs first, then the executor shuts down.
     */
    @Override
    public final void onLoaded(MetadataRepo repo) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onLoaded(repo);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
