/*
 * Requests a score array while holding the scorer's mutex, so concurrent callers wait and the
 * options set on the session are used by that same request.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

public suspend fun ZenzScorer.requestScore(): FloatArray = mutex.withLock {
    val session = requireSession()
    setConvertRequestOptions(session, options = null)
    val request = ScoreRequest(session, null, null, null, null, null, null, null, null)
    val response = executeScoreRequest(session, 30000L, request)
    val scores = response as? ZenzResponse.Scores
        ?: throw ZenzException("Zenz returned an unexpected score response.")
    scores.scores
}
