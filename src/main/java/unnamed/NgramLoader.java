package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.collections.CollectionsKt;

/**
 * Loads the system N-gram dictionaries once and publishes the merged filter.
 *
 * <p>Until loading succeeds the published filter is {@link RejectAllFilter}.</p>
 */
public final class NgramLoader {

    /** Singleton instance. */
    public static final NgramLoader INSTANCE = new NgramLoader();

    /**
     * Holds a FilterCallback. It starts as RejectAllFilter, so readers always get a filter, and it
     * stays so if loading fails.
     */
    public static final AtomicReference dictionaryRef = new AtomicReference<>(RejectAllFilter.INSTANCE);

    public static final AtomicBoolean needsLoad = new AtomicBoolean(true);
    /**
     * Set once by the first caller that enters the load section and never cleared, so a failed
     * load is never retried.
     */
    public static final AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * Lock guarding only the one-shot load section; early-return fast paths (already loaded / already started)
     * remain lock-free.
     */
    public static final Object loadLock = new Object();

    /**
     * Loads the system N-gram dictionaries.
     *
     * <p>This function is a no-op if data has already been loaded or a load has already been started.</p>
     *
     * @param context The Android context.
     */
    public static void loadNgramDictionary(
            Context context) {
        // Lock-free fast path that skips when a non-empty filter is published or a load has begun.
        // Callers arriving during a load return at once and still see RejectAllFilter.
        if (((FilterCallback) dictionaryRef.get()).size() <= 0 && !loadStarted.get()) {
            synchronized (loadLock) {
                // Check again under the lock, because another thread may have published between
                // the fast check and acquiring the lock.
                if (((FilterCallback) dictionaryRef.get()).size() > 0) {
                    return;
                }
                // Only the caller that flips this flag runs the load.
                if (!loadStarted.compareAndSet(false, true)) {
                    return;
                }
                Object loadResult;
                try {
                    List filters = HiltUtils.newCandidateList();

                    // 1. Load essential and stable data first, which can still throw
                    filters.add(StringFormat.loadNgramAsset(context, "ngram/system_ngram.dat"));
                    filters.add(StringFormat.loadNgramAsset(context, "ngram/system_ngram_standalone_unigram.dat"));

                    // 2. Attempt to load optional data, but catch its specific missing file error
                    try {
                        // Only FileNotFoundException is tolerated for this optional file. Any
                        // other error from it fails the whole load.
                        filters.add(StringFormat.loadNgramAsset(context, "ngram/system_ngram_unigram.dat"));
                    } catch (FileNotFoundException ignored) {
                        // Silently ignore if the unigram file is not found.
                    }

                    List mergedFilters = CollectionsKt.build(filters);
                    // A single filter is published directly instead of being wrapped in a
                    // CompositeFilter.
                    if (mergedFilters.size() == 1) {
                        loadResult = (FilterCallback) CollectionUtils.singleElement(mergedFilters);
                    } else {
                        loadResult = new CompositeFilter(mergedFilters);
                    }
                } catch (Throwable t) {
                    loadResult = new Failure(t);
                }
                Throwable logError = ResultUtils.extractFailure(loadResult);
                if (logError != null) {
                    Logger2.log(new Object[]{});
                }
                // On failure RejectAllFilter is published, so lookups keep rejecting.
                FilterCallback finalFilter =
                        (FilterCallback) (loadResult instanceof Failure ? RejectAllFilter.INSTANCE : loadResult);
                dictionaryRef.set(finalFilter);
            }
        }
    }
}
