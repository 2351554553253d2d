package unnamed

import kotlin.coroutines.Continuation

/**
 * The collector of ImeSuspendTask4's combined keyboard state and preferences for input. The
 * service acts on no combined value yet, so each one is taken and dropped.
 */
class InputCollectorTask(
    val kind: Byte,
    val completion: Continuation<Any?>?,
    val input: String
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(value: Any?, continuation: Continuation<Unit>): Any? = Unit
}
