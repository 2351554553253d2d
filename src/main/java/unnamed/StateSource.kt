package unnamed

/** The source a kind 27 StateHolder2 is built over. */
interface StateSource
