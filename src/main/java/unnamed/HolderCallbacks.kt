package unnamed

/** Target that a DispatchHolder built from its kind alone keeps; bound to that holder. */
class HolderCallbacks(@JvmField val holder: DispatchHolder)
