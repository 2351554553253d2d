/*
 * Drives a view model's load state for one request. Both methods update the shared state flow
 * through compare-and-set retry loops. Final state changes are applied only while the stored
 * version still equals the owner's current request number, so a superseded request cannot
 * overwrite newer state.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ModelStateUpdater(
    private val owner: ErrorMappingViewModel,
    private val request: LoadedFont,
    private val version: Long
) {
    suspend fun finishRequest() {
        owner.repository.remove(request)
        if (version == owner.requestId) {
            val stateFlow = owner.stateFlow
            // The loop retries until compareAndSet succeeds, so an update made by another thread
            // between the read and the write is not lost.
            while (true) {
                val old = stateFlow.value
                if (stateFlow.compareAndSet(
                        old,
                        old.copy(progress = null, progressLabel = null, loading = false, error = null)
                    )
                ) {
                    break
                }
            }
        }
    }

    suspend fun loadRequest() {
        val stateFlow = owner.stateFlow
        while (true) {
            val old = stateFlow.value
            if (stateFlow.compareAndSet(old, old.copy(loading = true, error = null))) {
                break
            }
        }
        try {
            withContext(Dispatchers.IO) {
                owner.repository.load(request)
            }
            // On success the job reference is cleared before the version check, whether or not
            // this request is still current.
            owner.currentJob = null
            if (version == owner.requestId) {
                while (true) {
                    val old3 = stateFlow.value
                    if (stateFlow.compareAndSet(
                            old3,
                            old3.copy(progress = null, progressLabel = null, loading = false)
                        )
                    ) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still cancels normally; any other
            // exception is turned into an error code on the state.
            if (e is CancellationException) {
                throw e
            }
            if (version == owner.requestId) {
                while (true) {
                    val old2 = stateFlow.value
                    if (stateFlow.compareAndSet(
                            old2,
                            old2.copy(loading = false, error = ErrorMappingViewModel.toErrorCode(e))
                        )
                    ) {
                        break
                    }
                }
            }
        }
    }
}
