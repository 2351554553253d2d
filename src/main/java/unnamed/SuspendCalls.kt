@file:JvmName("SuspendCalls")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Makes a suspend call from a hand-written coroutine state machine. block runs with continuation
 * as its completion, so when the call suspends, continuation is later resumed with its result.
 * Returns the result, or COROUTINE_SUSPENDED when the call suspended.
 */
@Suppress("UNCHECKED_CAST")
fun callSuspending(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
