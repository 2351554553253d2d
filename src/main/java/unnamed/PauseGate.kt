package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds events back while paused is true (GatedCollector waits for it to turn false). */
class PauseGate {
    val paused = MutableStateFlow(false)
}
