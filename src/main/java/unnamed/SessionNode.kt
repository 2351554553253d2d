package unnamed

/**
 * The state of an incremental conversion session. The session node holds the primary node (whose
 * secondary is the per-call lattice) and the holder of the cached result. A cancelled or failed
 * conversion drops both, so the next call starts clean.
 */
class SessionNode {
    val kind: Byte
    var active: Boolean = false
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Byte, active: Boolean) {
        this.kind = kind
        this.active = active
    }

    constructor(primary: SessionNode, holder: ValueHolder, kind: Byte) {
        this.kind = kind
        this.primary = primary
        this.secondary = holder
    }

    fun begin() {
        active = true
    }

    fun onCancel() {
        reset()
    }

    fun onFailure() {
        reset()
    }

    private fun reset() {
        active = false
        (primary as SessionNode?)?.secondary = null
        (secondary as ValueHolder?)?.cached = null
    }
}
