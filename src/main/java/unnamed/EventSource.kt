package unnamed

/** Hands [target] and [handler] on; dispatchEvent calls it. */
interface EventSource {
    suspend fun dispatch(target: EventTarget, handler: (Any?, Any?) -> Any?): Any?
}
