/*
 * Marker interface joining a coroutine StateFlow with CompositeEventListener, adding no members.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public interface CaptionSink extends StateFlow, CompositeEventListener {
}
