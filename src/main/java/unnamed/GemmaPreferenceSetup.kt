/*
 * Refreshes a GemmaPreferenceFragment's state with its context as a suspend lambda, then updates
 * the status views and applies the pending scope reference. Both mode branches run the same steps,
 * and create only copies the mode to the new instance. started separates the first run from the
 * resume after refreshState suspends. In both cases the view updates run after refreshState
 * completes, whether it returned at once or resumed later.
 */
package unnamed

import android.content.Context
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class GemmaPreferenceSetup(
    val fragment: GemmaPreferenceFragment,
    val pending: CoroutineScopeRef,
    completion: Continuation<Any?>?,
    val mode: Byte
) : SuspendLambdaBase(1, completion), SingleArgFunction {

    var started = false

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return when (mode.toInt()) {
            0 -> GemmaPreferenceSetup(fragment, pending, completion as Continuation<Any?>, 0)
            else -> GemmaPreferenceSetup(fragment, pending, completion as Continuation<Any?>, 1)
        }
    }

    /**
     * The argument is taken as the completion; create builds a new instance and starts it with a
     * successful Unit result.
     */
    override fun invoke(o: Any?): Any? {
        return (create(o as Continuation<*>) as GemmaPreferenceSetup).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    // requireContext throws when the fragment has no context, so that failure
                    // happens before started is set and before any refresh.
                    val context: Context = fragment.requireContext()
                    started = true
                    if (callSuspending(this) { fragment.refreshState(context) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val i = GemmaPreferenceFragment.`$stable`
                fragment.updateStatusViews()
                fragment.applyPending(pending)
                return Unit
            }

            else -> {
                if (started) {
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val context: Context = fragment.requireContext()
                    started = true
                    if (callSuspending(this) { fragment.refreshState(context) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val i = GemmaPreferenceFragment.`$stable`
                fragment.updateStatusViews()
                fragment.applyPending(pending)
                return Unit
            }
        }
    }
}
