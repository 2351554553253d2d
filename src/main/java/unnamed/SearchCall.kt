package unnamed

import kotlin.coroutines.Continuation

/**
 * The search of a CandidateSearchModel, run by withContext on a background dispatcher: the words
 * that hold the query, in their order. A blank query matches nothing.
 */
class SearchCall(
    val model: CandidateSearchModel,
    val query: String,
    val continuation: Continuation<*>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        if (query.isBlank()) {
            return emptyList<String>()
        }
        return model.words.filter { it.contains(query.trim(), ignoreCase = true) }
    }
}
