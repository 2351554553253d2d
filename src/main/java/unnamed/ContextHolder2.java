package unnamed;

public final class ContextHolder2 extends CloseableStore {

    /**
     * The argument is only null-checked and is not kept.
     */
    public ContextHolder2(SavedStateStore recentLiveObjectSet) {
        recentLiveObjectSet.getClass();
        super();
    }
}
