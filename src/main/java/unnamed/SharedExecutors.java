package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The background pool that every AsyncListDiffer made without its own executor shares, created
 * on first use under lock.
 */
public final class SharedExecutors {
    public static final Object lock = new Object();
    public static ExecutorService executor;
}
