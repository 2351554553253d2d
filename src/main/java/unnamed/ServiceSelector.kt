package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService

/** Picks the keyboard font out of the service's settings (kind 28), for collectFontFlow. */
class ServiceSelector(
    private val service: IMEService,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(settings: Any?): Any? = service.selectKeyboardFont(settings)
}
