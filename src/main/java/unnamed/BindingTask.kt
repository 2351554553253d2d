package unnamed

import kotlin.coroutines.Continuation

/**
 * The per-value action for the service's binding state, run for one input view. The input view
 * binding keeps no state of its own, so a new binding state leaves it as it is.
 */
class BindingTask(
    @JvmField val kind: Int,
    @JvmField val completion: Continuation<*>?,
    @JvmField val binding: InputViewBinding
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(value: Any?, continuation: Continuation<Unit>): Any? {
        return Unit
    }
}
