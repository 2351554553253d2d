/*
 * Loads dictionary browser rows for a request in pages and hands the merged result to a
 * SearchViewModel. Each run first cancels and waits for the previous job, clears the controller's
 * pendingRequest, and can wait 300 ms. It then opens a cursor on the IO dispatcher, stores it as
 * pendingRequest, and reads pages on the Default dispatcher until the cursor is exhausted or
 * maxResults is reached. It reports through onLoaded on success and onError on any failure other
 * than cancellation.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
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
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The form SearchViewModel launches; the continuation slot is always null there. */
    constructor(job: Job?, controller: SearchViewModel, delayBeforeStart: Boolean, request: DictionaryBrowserUiState, maxResults: Int, completion: Continuation<*>?) :
        this(job, controller, delayBeforeStart, request, maxResults)

    /**
     * Passes the continuation and run to callSuspending.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = callSuspending(completion) { run(scope) }

    suspend fun run(scope: CoroutineScope) {
        // The old job is joined, not just cancelled, so it has stopped before pendingRequest is
        // cleared and cannot write over it afterwards.
        job?.cancelAndJoin()
        this.controller.pendingRequest = null
        if (this.delayBeforeStart) {
            // A cancellation during this wait ends the run before any query is made.
            delay(300L)
        }

        try {
            val repo = this.controller.repository
            val reading = this.request.category
            val orderId = this.request.query

            val sessionCursor = withContext(
                Dispatchers.IO,
                SuspendTask2(repo, reading, orderId, null, 2) as suspend CoroutineScope.() -> TextCursor,
            )
            this.controller.pendingRequest = sessionCursor

            val collected = ArrayList<Any?>()
            var hasMore: Boolean

            // Keep reading pages until the cursor is exhausted or enough results are collected.
            do {
                val page = withContext(
                    Dispatchers.Default,
                    SuspendActionLambda(1.toByte(), null, sessionCursor) as suspend CoroutineScope.() -> DictionaryBrowserPage,
                )
                // Every row of a page is kept, so the total can exceed maxResults. For example,
                // with maxResults 50 and pages of 20, the loop stops after three pages holding 60
                // rows.
                collected.addAll(page.rows)
                hasMore = page.hasMore
            } while (hasMore && collected.size < maxResults)

            // The last page's hasMore is stored, so a run stopped early by maxResults still shows
            // that more rows exist.
            this.controller.onLoaded(
                // Mask 195 keeps category, query, failed and generation.
                DictionaryBrowserUiState.`copy$default`(this.request, null, null,
                    collected.toList(),
                    sessionCursor.version,
                    false,
                    hasMore, false, 0, 195)
            )
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            // Reports the original request, not a partial result.
            this.controller.onError(this.request)
        }
    }
}
