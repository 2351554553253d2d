package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation

/** Refreshes the input view on each update of the service state that collectTenKeyFlow collects (kind 9). */
class ServiceStateCollector(
    private val service: IMEService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        IMEService.requestRefresh(service, RefreshTrigger.INSTANCE)
    }
}
