package unnamed

import kotlin.coroutines.Continuation

/**
 * The per-value action for the service's binding state, run for one input view. No caller says
 * what a new binding state changes in the view, so it leaves the view as it is.
 */
class BindingTask(
    @JvmField val kind: Int,
    @JvmField val completion: Continuation<*>?,
    @JvmField val binding: ImeWindowBinding
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(value: Any?, continuation: Continuation<Unit>): Any? {
        return Unit
    }
}
