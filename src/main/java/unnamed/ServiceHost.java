package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.Executor;

/**
 * A callback waiting for EmojiCompat to finish loading, with the executor that it is told on
 * (ActionRunnable).
 */
public final class ServiceHost {
    public final Executor executor;
    public final EmojiCompat.InitCallback listener;

    public ServiceHost(Executor executor, EmojiCompat.InitCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
