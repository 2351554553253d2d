package unnamed

/** An event that passes a PauseGate (GatedCollector). */
interface GateEvent
