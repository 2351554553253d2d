/*
 * Wraps one StateFlow and forwards reads, the replay cache and collection to it, so callers get a
 * flow they can read but not set. The constructor stores the same flow in every field, so the view
 * keeps no state of its own. Any field reaches the flow that getValue and collect use.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * A read-only view of a state flow. Readers reach the wrapped flow under each field name they
 * use; reading or collecting the view reads or collects the wrapped flow.
 */
public final class StateFlowHolder implements StateFlow {
    /**
     * All fourteen fields hold one object; changing a single assignment in the constructor would
     * send readers of that name to a different flow from the one the methods read.
     */
    public final StateFlow flow;
    public final StateFlow text;
    public final StateFlow source;
    public final StateFlow currentText;
    public final StateFlow textFlow;
    public final StateFlow current;
    public final StateFlow composingText;
    public final StateFlow inputString;
    public final StateFlow stateFlow;
    public final StateFlow valueFlow;
    public final StateFlow state;
    public final StateFlow mode;
    public final StateFlow j;
    public final StateFlow updates;

    public StateFlowHolder(StateFlow flow) {
        this.flow = flow;
        this.text = flow;
        this.source = flow;
        this.currentText = flow;
        this.composingText = flow;
        this.inputString = flow;
        this.stateFlow = flow;
        this.valueFlow = flow;
        this.state = flow;
        this.mode = flow;
        this.j = flow;
        this.updates = flow;
        this.textFlow = flow;
        this.current = flow;
    }

    @Override
    public final Object getValue() {
        return this.flow.getValue();
    }

    @Override
    public final List getReplayCache() {
        return this.flow.getReplayCache();
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Passes the continuation straight through, so suspension, resumption and cancellation all
        // happen inside the wrapped flow's collect.
        return this.flow.collect(collector, continuation);
    }
}
