package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector behind SpatialAudioHelper's flow role: passes a value downstream only when its key
 * (from the key selector) is not equivalent to the key of the last value passed on.
 */
public final class SpatializerFlow implements FlowCollector {
    private static final Object NO_KEY = new Object();

    public final FlowCollector downstream;
    public final Function1 keySelector;
    public final boolean enabled;
    public final Function2 equivalence;
    private Object previousKey = NO_KEY;

    public SpatializerFlow(FlowCollector downstream, Function1 keySelector, boolean enabled, Function2 equivalence) {
        this.downstream = downstream;
        this.keySelector = keySelector;
        this.enabled = enabled;
        this.equivalence = equivalence;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object key = keySelector.invoke(value);
        if (previousKey != NO_KEY && (Boolean) equivalence.invoke(previousKey, key)) {
            return Unit.INSTANCE;
        }
        previousKey = key;
        return downstream.emit(value, continuation);
    }
}
