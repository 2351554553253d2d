package unnamed

/**
 * The service's gate for suggestion updates, locked while its flags are read or written: each
 * update clears pending unless the gate is closed.
 */
class SuggestionGate {
    @JvmField var closed = false
    @JvmField var pending = false
}
