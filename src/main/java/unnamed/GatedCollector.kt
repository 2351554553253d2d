/*
 * Forwards each event downstream, suspending the emitter while gate.paused is true so events wait
 * instead of being dropped.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

public class GatedCollector(public val `downstream`: FlowCollector<GateEvent>, public val
    gate: PauseGate) : FlowCollector<GateEvent> {
  public override suspend fun emit(value: GateEvent) {
    if (gate.paused.value) {
      // Lets other coroutines run before waiting.
      yield()
      // Resume once the gate reopens.
      gate.paused.first { !it }
    }
    downstream.emit(value)
  }
}
