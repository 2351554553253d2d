/*
 * Reports the result of a keyword fetch to the IME service, and reranks candidate lists.
 * fetchKeyword turns a blank or thrown fetch result into a failure and passes the outcome to the
 * service on the Main dispatcher. candidateLoadCoroutine reranks base candidates and caches the
 * result. It then applies, binds and highlights them only while the input revision and rerank key
 * still match the service's current state.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchKeyword(
    fetch: suspend (String) -> String,
    keyword: String,
    errorMessage: String,
    service: IMEService,
    revision: Long,
    failureMessage: String
) {
    // A blank result is treated as a failure carrying errorMessage.
    runCatching {
        fetch(keyword).takeUnless { it.isBlank() } ?: throw IllegalStateException(errorMessage)
    }.onSuccess { text ->
        withContext(Dispatchers.Main) {
            service.onKeywordFetched(revision, keyword, text)
        }
    }.onFailure { err ->
        mj2.h()
        withContext(Dispatchers.Main) {
            service.onKeywordFetchFailed(revision, err, failureMessage)
        }
    }
}

suspend fun candidateLoadCoroutine(
    app: IMEService,
    keyword: String,
    baseCandidates: List<Candidate2>,
    rerankPlan: RerankRequest,
    revision: Long,
    ensurePredictionThread: CandidateContext,
    binding: CandidateBinding
) {
    // A null result means reranking threw, so nothing is cached or applied; cancellation is
    // rethrown so the coroutine still stops.
    val rerankedCandidates: List<Candidate2>? = try {
        app.rerankCandidates(keyword, baseCandidates, rerankPlan)
    } catch (c: CancellationException) {
        throw c
    } catch (e: Exception) {
        mj2.h()
        null
    }
    if (rerankedCandidates != null) {
        // The reranked list is cached under cacheKey even when a later check skips applying it.
        synchronized(app.rerankCache) {
            app.rerankCache.put(rerankPlan.cacheKey, rerankedCandidates)
        }
        // Only apply the result if the input has not moved on and it actually changes the list.
        val key = rerankPlan.key
        // Each empty branch is a skip condition: stale revision or key, an unchanged list, or the
        // service refusing the candidates.
        if (revision != app.inputRevision || key != app.resolveRerankKey(key.input)) {
        } else if (rerankedCandidates == baseCandidates) {
        } else if (!app.canApplyCandidates(keyword, ensurePredictionThread)) {
        } else {
            app.applyCandidates(keyword, rerankedCandidates, ensurePredictionThread)
            app.bindCandidates(binding, keyword, rerankedCandidates)
            // Revision and input are checked again after applying and binding, before touching the
            // highlight.
            if (revision != app.inputRevision) {
            } else if (!app.isCurrentInput(keyword)) {
            } else if (!app.autoSelectSuppressed) {
                // The first candidate is highlighted only if the typed text still equals the
                // keyword and it differs from the current highlight.
                if (app.inputState.currentText.value != keyword) {
                } else if (rerankedCandidates.isNotEmpty() &&
                    IMEService.candidateText(
                        rerankedCandidates.first()
                    ) != app.highlightedCandidateText
                ) {
                    app.highlightCandidate(rerankedCandidates.first())
                }
            }
        }
    }
}
