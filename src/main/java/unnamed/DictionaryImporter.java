package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A dictionary import: the cache folder it unpacks into and its observable state, which returns
 * to initialState once the cache is cleared.
 */
public final class DictionaryImporter {
    public final CacheFileHolder cacheHolder;
    public final Object initialState;
    public final State state;

    public DictionaryImporter(CacheFileHolder cacheHolder, Object initialState) {
        this.cacheHolder = cacheHolder;
        this.initialState = initialState;
        this.state = new State(initialState);
    }

    /** The import's current state as a flow. */
    public static final class State {
        public final MutableStateFlow flow;

        public State(Object initial) {
            this.flow = StateFlowKt.MutableStateFlow(initial);
        }

        public void update(Object value) {
            this.flow.setValue(value);
        }
    }
}
