/*
 * Debounces commits to an InputConnection. Each call replaces any pending request, launches the
 * commit work on an IO scope, and waits up to 300 ms for that work to complete the request. A
 * result is returned only if the request is still current and the providers still report the same
 * connection and generation. Otherwise the call returns null.
 */
package unnamed

import android.view.inputmethod.InputConnection
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class DelayedCommitter(
    private val connectionProvider: () -> InputConnection?,
    private val generationProvider: () -> Long,
    private val flagsProvider: () -> Int,
) {
    /**
     * SupervisorJob keeps one failed commit from cancelling the scope for later requests.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Incremented before use, so the first request gets 1.
     */
    private var sequence = 0L
    private var currentRequest: DebounceRequest? = null

    suspend fun commitDebounced(
        inputConnection: InputConnection,
        length: Int,
        finishingCursorPosition: Int
    ): Boolean? {
        // A new request supersedes the pending one.
        val previous = currentRequest
        // Clearing first makes isCurrent false for the superseded caller, so its completion with
        // null yields null.
        currentRequest = null
        previous?.completion?.complete(null)
        previous?.job?.cancel()

        val ic = connectionProvider()
        // Rejected calls return null after the previous request has already been cancelled.
        if (ic !== inputConnection || length < 0 || finishingCursorPosition < 0) {
            return null
        }

        val request = DebounceRequest(
            ++sequence,
            inputConnection,
            length,
            finishingCursorPosition,
            generationProvider(),
        )
        currentRequest = request

        val callerInterceptor = coroutineContext[ContinuationInterceptor]
        // Only bit 2 of the provided flags is kept; bit 1 is always set.
        val flags = (flagsProvider() and 2) or 1
        request.job = scope.launch {
            performDebouncedCommit(callerInterceptor, this@DelayedCommitter, request, inputConnection, flags)
        }

        return try {
            // Returns null on timeout.
            val committed = withTimeoutOrNull(300L) { request.completion.await() }
            if (isCurrent(request)) committed else null
        } finally {
            // A newer call may already have replaced this request, and that newer request must
            // stay in place.
            if (currentRequest === request) currentRequest = null
            request.job?.cancel()
        }
    }

    fun isCurrent(request: DebounceRequest): Boolean {
        return currentRequest === request &&
                connectionProvider() === request.inputConnection &&
                generationProvider() == request.generation
    }
}
