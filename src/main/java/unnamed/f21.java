package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

/** DataBuffer kind 3's collector: skips the first count values, counting them in skipped, and passes on the rest. */
public final class f21 implements FlowCollector {
    public final Ref.IntRef skipped;
    public final int count;
    public final FlowCollector collector;

    public f21(Ref.IntRef skipped, int count, FlowCollector collector) {
        this.skipped = skipped;
        this.count = count;
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (this.skipped.element >= this.count) {
            return this.collector.emit(value, continuation);
        }
        this.skipped.element++;
        return Unit.INSTANCE;
    }
}
