package unnamed

/** The key under which a StateOwner's repository keeps a saved value. */
interface StateKey
