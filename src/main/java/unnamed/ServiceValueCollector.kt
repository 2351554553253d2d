package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation

/** Applies each keyboard font that collectFontFlow selects to the service's keyboards (kind 4). */
class ServiceValueCollector(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val service: IMEService,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(font: Any?) {
        service.applyKeyboardFont(font)
    }
}
