/*
 * Runs PreferenceStore.refresh once as a suspend lambda, using started to tell the first run from
 * the resume after refresh suspended.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DelayedResumeContinuation(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambdaBase(arity, completion), (Any?) -> Any? {

    var started = false

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return DelayedResumeContinuation(1, completion as Continuation<Any?>)
    }

    /**
     * Each call makes a fresh instance whose completion is the argument and starts it, so this
     * instance's started flag stays untouched.
     */
    override fun invoke(o: Any?): Any? {
        return (create(o as Continuation<*>) as DelayedResumeContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        if (started) {
            o.getOrThrow()
        } else {
            o.getOrThrow()
            started = true
            // started is set before the call, so a later resume only rethrows a failure or returns
            // Unit.
            if (PreferenceStore.refresh(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
