/*
 * Builds a one-shot flow of load hints for one direction from the state held by the state holder,
 * then passes it to collectHints with the matching LoadDirection; the direction's started callback
 * runs once collection begins.
 */
package unnamed

import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.withLock

suspend fun PageLoader.prependCandidates() {
    val holder = stateHolder
    val hints = holder.lock.withLock {
        val state = holder.state
        // consumeAsFlow lets the channel be collected only once, and onStart runs at collection,
        // after the lock is released.
        state.prependHints.consumeAsFlow().onStart { state.onPrependHintsStarted() }
    }
    collectHints(hints, LoadDirection.PREPEND)
}

suspend fun PageLoader.appendCandidates() {
    val holder = stateHolder
    val hints = holder.lock.withLock {
        val state = holder.state
        state.appendHints.consumeAsFlow().onStart { state.onAppendHintsStarted() }
    }
    collectHints(hints, LoadDirection.APPEND)
}
