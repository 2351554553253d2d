/*
 * A Flow that can produce another Flow for a given context element, buffer capacity and overflow
 * policy.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface FlowFactory extends Flow {
    Flow wrapFlow(ContextElement contextElement, int capacity, BufferOverflow bufferOverflow);
}
