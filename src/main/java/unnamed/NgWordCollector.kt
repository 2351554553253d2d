package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord
import kotlin.coroutines.Continuation

/** Keeps the latest NG words on the service, which keeps them out of its candidates (kind 5). */
class NgWordCollector(
    private val service: IMEService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (List<NgWord>) -> Unit {
    override suspend fun invoke(words: List<NgWord>) {
        service.ngWords = words
    }
}
