package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Combines EventHandler and FlowCollector; declares no members of its own.
 */
public interface CompositeEventListener extends EventHandler, FlowCollector {
}
