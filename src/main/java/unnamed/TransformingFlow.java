/*
 * Flow that collects its upstream through a DistinctEmitter. The emitter shares a value holder
 * with this flow and forwards to the downstream collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {
    public final Flow upstream;

    public TransformingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new holder is made for each collect call, so separate collections do not share state.
        // It starts at RoundingUtils.UNINITIALIZED.
        final FileRef objectRef = new FileRef();
        objectRef.value = RoundingUtils.UNINITIALIZED;
        Object result = this.upstream.collect(new DistinctEmitter(this, objectRef, flowCollector), continuation);
        // A suspension marker is returned as is, so the caller resumes later. Otherwise collection
        // has finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
