/*
 * Under the scorer's mutex, acquires and prepares a native context, runs a generate request with
 * 30000L, and returns the surface of a Success response. Any other response throws ZenzException.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

internal suspend fun ZenzScorer.generateWithZenz(): String {
    // Only one caller at a time works with the native context.
    mutex.withLock {
        val handle = acquireContext()
        prepareContext(handle, null)
        val response = runGenerate(
            handle,
            30000L,
            ZenzGenerateRequest(handle, null, null, null, null, null, null, null, 0)
        )
        val result = (response as? ZenzJniGenerateResponse.Success)
            ?: throw ZenzException(
                "Zenz returned an unexpected generate response."
            )
        return result.surface
    }
}
