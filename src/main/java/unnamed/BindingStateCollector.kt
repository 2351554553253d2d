package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a state that sizes the input view (the service's settings state and its display state):
 * each new value re-runs the height pass on the view. Its two users pass service and view in
 * either order.
 */
class BindingStateCollector(
    private val service: IMEService,
    private val binding: ImeWindowBinding,
) : FlowCollector<Any?> {
    constructor(binding: ImeWindowBinding, service: IMEService) : this(service, binding)

    override suspend fun emit(value: Any?) {
        IMEService.applyKeyboardHeight(service, binding, null, 14)
    }
}
