package unnamed;

/** Saves what a custom layout is used for (ImeCoroutineTask.recordLayoutUsage) through the layout repository. */
public final class LayoutUsageTracker {
    public final ConverterHolder repository;

    public LayoutUsageTracker(ConverterHolder repository) {
        this.repository = repository;
    }
}
