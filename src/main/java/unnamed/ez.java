package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/** The collector DataBuffer's other kinds hand to the flow they wrap: values pass to collector; size and kind are the wrapping buffer's. */
public final class ez implements FlowCollector {
    public final FlowCollector collector;
    public final int size;
    public final byte kind;

    public ez(FlowCollector collector, int size, byte kind) {
        this.collector = collector;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        return this.collector.emit(value, continuation);
    }
}
