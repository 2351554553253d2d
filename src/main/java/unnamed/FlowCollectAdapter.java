/*
 * Channel flow stage that wraps an upstream flow and decides how to collect it. When a downstream
 * collector asks for items, collect runs the upstream directly in the caller's coroutine, switches
 * context without dispatching, or falls back to ChannelFlow's channel-based collection. collectTo
 * feeds a producer's channel through a SendingCollector. Both routes reach the upstream through
 * collectFlow, which subclasses can override. Each method maps a non-suspended return to Unit and
 * passes the suspension marker through unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.flow.internal.NopCollector;
import kotlinx.coroutines.flow.internal.SendingCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class FlowCollectAdapter extends ChannelFlow {
    public final Flow flow;

    public FlowCollectAdapter(Flow flow, CoroutineContext contextElement, int capacity, BufferOverflow bufferOverflow) {
        super(contextElement, capacity, bufferOverflow);
        this.flow = flow;
    }

    @Override
    public final Object collectTo(ProducerScope flowJobWrapper, Continuation continuation) {
        // Each value the upstream emits is sent into the producer scope's channel by the
        // SendingCollector.
        Object objCollectFlow = collectFlow(new SendingCollector(flowJobWrapper), continuation);
        return objCollectFlow == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollectFlow : Unit.INSTANCE;
    }

    /**
     * Not final; the default simply collects the upstream flow into the given collector.
     */
    public Object collectFlow(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.flow.collect(flowCollector, continuation);
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FlowCollector layoutFlowCollector;
        CoroutineContext newCoroutineContext;
        // With capacity -3, collect directly when the combined context permits it
        if (this.capacity == -3) {
            CoroutineContext context = continuation.getContext();
            CoroutineContext contextElement = this.context;
            // hasCopyableElements is called by name through LibraryAccess; when it reports
            // copyable elements the contexts are merged with newCoroutineContext, otherwise a
            // plain plus is used, so this flow's elements replace the caller's for the same keys.
            if (((Boolean) LibraryAccess.call(null, CoroutineContextKt.class, "hasCopyableElements", new Class<?>[]{CoroutineContext.class}, contextElement)).booleanValue()) {
                newCoroutineContext = CoroutineContextKt.newCoroutineContext(context, contextElement);
            } else {
                newCoroutineContext = context.plus(contextElement);
            }
            // Same context: collect the upstream flow in place
            if (ObjectEquality.equal(newCoroutineContext, context)) {
                Object objCollectFlow = collectFlow(flowCollector, continuation);
                return objCollectFlow == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollectFlow : Unit.INSTANCE;
            }
            // Same element for this key: switch context without a channel
            ContinuationInterceptor.Key elementKey = ContinuationInterceptor.Key;
            if (ObjectEquality.equal(newCoroutineContext.get(elementKey), context.get(elementKey))) {
                // Only an equal interceptor allows running in the new context without
                // re-dispatching; differing interceptors fall through to the channel path below.
                CoroutineContext collectorContext = continuation.getContext();
                // Collectors that are already a SendingCollector or NopCollector are used as they are. Any
                // other collector is wrapped together with the caller's own context.
                if (flowCollector instanceof SendingCollector ? true : flowCollector instanceof NopCollector) {
                    layoutFlowCollector = flowCollector;
                } else {
                    layoutFlowCollector = (FlowCollector) LibraryAccess.create("kotlinx.coroutines.flow.internal.UndispatchedContextCollector", new Class<?>[]{FlowCollector.class, CoroutineContext.class}, flowCollector, collectorContext);
                }
                // withContextUndispatched runs this task in newCoroutineContext with that
                // context's thread context elements, handing it the chosen collector.
                CoroutineTask2 coroutineTask2 = new CoroutineTask2((byte) 4, null, this);
                Object objWithContext = ChannelFlowKt.withContextUndispatched(newCoroutineContext, layoutFlowCollector, ThreadContextKt.threadContextElements(newCoroutineContext), coroutineTask2, continuation);
                return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
            }
        }
        // Reached when capacity is not -3 or the interceptors differ; ChannelFlow's own collect
        // then takes over.
        Object objCollectInContext = super.collect(flowCollector, continuation);
        return objCollectInContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollectInContext : Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return this.flow + " -> " + super.toString();
    }
}
