package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import java.io.Serializable
import java.util.ArrayList
import kotlin.coroutines.Continuation

/**
 * Fetches the candidates of an input for the candidate bar; ImeSuspendTask4 runs it on
 * Dispatchers.IO. The value is the service's candidates of the reading, in a list.
 */
class FetchValue(val service: IMEService) {
    fun fetch(input: String, continuation: Continuation<*>): Serializable =
        ArrayList<Any?>(service.buildCandidates(input, null, service.learnRepository))
}
