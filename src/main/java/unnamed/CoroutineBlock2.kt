package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 26 is the compose bar's lookup (ReceiverFunction kind 5): the composition is looked up in
 * the lexicon for the bar's scheme off the main thread, as the suggestion panel does
 * (SuspendTask2 stage 13), and the entries are shown as the bar's candidates.
 */
class CoroutineBlock2(
    private val service: IMEService,
    private val mode: CandidateList,
    private val input: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both enums name the same three schemes.
        val scheme = InputScheme.valueOf(mode.name)
        val entries = withContext(
            Dispatchers.IO,
            SuspendTask2(service, scheme, input, null, 13) as suspend CoroutineScope.() -> List<*>?,
        )
        service.composeBar?.showCandidates(entries ?: emptyList<Any>())
    }
}
