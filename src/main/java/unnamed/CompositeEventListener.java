package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Combines SharedFlow and FlowCollector; declares no members of its own.
 */
public interface CompositeEventListener extends SharedFlow, FlowCollector {
}
