package unnamed

import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Resolves the layout of each ten-key/QWERTY mode; [resolved] holds the last one, and only a change
 * of it refreshes the input view.
 */
class KeyModeCollector(
    private val service: IMEService,
    private val resolved: Ref.ObjectRef<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(mode: Any?) {
        val layout = service.resolveLayout(mode as TenKeyQWERTYMode)
        if (layout != resolved.element) {
            resolved.element = layout
            IMEService.requestRefresh(service, RefreshTrigger.INSTANCE)
        }
    }
}
