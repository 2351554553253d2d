package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException

/**
 * Translates input through TranslationClient; ImeSuspendTask4 runs it on Dispatchers.IO. A failed
 * request gives null, which shows the retry message; a membership or login refusal passes through.
 */
class TranslationTask(
    val service: IMEService,
    val input: String,
    val completion: Continuation<Any?>?,
    val kind: Byte
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        try {
            TranslationClient(service).translate(input)
        } catch (e: IOException) {
            null
        } catch (e: JSONException) {
            null
        }
}
