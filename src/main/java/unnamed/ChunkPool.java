package unnamed;

/**
 * The prefetch registry of a RecyclerView as ViewFlinger clears it after a fling step: the
 * positions to prefetch (-1 where unset) and how many are set.
 */
public final class ChunkPool {
    public int[] positions;
    public int count;
}
