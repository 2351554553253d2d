package unnamed

/** What an EventSource dispatches to. */
interface EventTarget
