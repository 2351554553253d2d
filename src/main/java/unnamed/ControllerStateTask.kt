package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation

/** The per-value action for the candidate controller's state: the input view shows the candidates. */
class ControllerStateTask(
    private val service: IMEService,
    private val binding: ImeWindowBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(value: Any?, continuation: Continuation<Unit>): Any? {
        service.showSuggestions(binding, service.currentInputText(), value as List<*>)
        return Unit
    }
}
