package unnamed

import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PagedCandidateFetch(
    private val job: Job?,
    private val controller: SearchViewModel,
    private val delayBeforeStart: Boolean,
    private val request: DictionaryBrowserUiState,
    private val maxResults: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        // Wait for the previous fetch to stop so it cannot set currentCursor or state once this
        // run has begun.
        job?.cancelAndJoin()
        this.controller.currentCursor = null
        if (this.delayBeforeStart) {
            // If this job is cancelled during the 300 ms pause, nothing is fetched.
            delay(300L)
        }

        try {
            val repo = this.controller.repository
            val reading = this.request.reading
            val orderId = this.request.orderId

            val sessionCursor = withContext(
                Dispatchers.IO,
                OpenCursorTask(repo, reading, orderId, null, 2) as suspend CoroutineScope.() -> TextCursor,
            )
            this.controller.currentCursor = sessionCursor

            val collected = ArrayList<Any?>()
            var hasMore: Boolean

            // Keep reading pages until the cursor is exhausted or enough results are collected.
            do {
                val page = withContext(
                    Dispatchers.Default,
                    NextPageTask(1, null, sessionCursor) as suspend CoroutineScope.() -> DictionaryPage,
                )
                collected.addAll(page.items)
                hasMore = page.hasMore
            } while (hasMore && collected.size < maxResults)

            this.controller.updateState(
                this.request.copy(
                    entries = collected.toList(),
                    cursorKey = sessionCursor.key,
                    isLoading = false,
                    hasMore = hasMore,
                )
            )
        } catch (cancelled: CancellationException) {
            // Cancellation, such as a newer fetch replacing this one, is rethrown so it is not
            // reported as a load failure.
            throw cancelled
        } catch (failure: Exception) {
            this.controller.onLoadFailed(this.request)
        }
    }
}
