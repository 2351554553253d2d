package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation

/** The per-value action for the service's input state: the input view is updated with the new text. */
class InputStateTask(
    private val service: IMEService,
    private val binding: ImeWindowBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(value: Any?, continuation: Continuation<Unit>): Any? {
        service.updateInputView(binding, value as String)
        return Unit
    }
}
