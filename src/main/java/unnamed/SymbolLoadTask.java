package unnamed;

/**
 * A symbol load registered in IMEService.symbolLoadTasks under key (SuspendTaskLambda kind 8); only the
 * task still registered there with the same request may finish.
 */
public final class SymbolLoadTask {
    public final Object key;
    public final SymbolRequest request;

    public SymbolLoadTask(Object key, SymbolRequest request) {
        this.key = key;
        this.request = request;
    }
}
