package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The candidates of a reading (kind 5), which findWordByYomi runs on the service's candidate
 * dispatcher: the service's conversion candidates for the reading.
 */
class ServiceTask(
    private val service: IMEService,
    private val yomi: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> List<Candidate2> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<Candidate2> =
        service.buildCandidates(yomi, null, service.learnRepository) as List<Candidate2>
}
