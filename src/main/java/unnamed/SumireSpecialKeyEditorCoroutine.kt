/*
 * Runs as two suspend steps chosen by kind. Kind 1 hands a fresh kind 0 instance to
 * Coroutines.repeatWhileStarted with the fragment's view owner. Kind 0 collects the editor view
 * model's uiState into UiUpdateCollector. started records whether setup has run, so a resume only
 * checks the outcome. Collection in kind 0 is not expected to end.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.sumire_special_key.ui.SumireSpecialKeyEditorFragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for the special-key editor; [kind] selects between collecting the
 * editor state and launching that collection within the view lifecycle.
 */
@Suppress(
    "DEPRECATION",
    "OVERRIDE_DEPRECATION",
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "NOTHING_TO_INLINE",
)
class SumireSpecialKeyEditorCoroutine(
    val fragment: SumireSpecialKeyEditorFragment,
    q: Continuation<*>?,
    val kind: Byte,
) : SuspendLambdaBase(2, q), Function2<Any?, Any?, Any?> {

    /**
     * Set before the suspending call, so a resume skips setup.
     */
    var started = false

    override fun create(o: Any?, q: Continuation<*>): Continuation<Unit> {
        return when (kind.toInt()) {
            0 -> {
                SumireSpecialKeyEditorCoroutine(fragment, q, 0)
            }
            else -> {
                SumireSpecialKeyEditorCoroutine(fragment, q, 1)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val coroutineScope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>

        return when (kind.toInt()) {
            0 -> {
                (create(coroutineScope, continuation) as SumireSpecialKeyEditorCoroutine).invokeSuspend(Result.success(unit))
                // For kind 0 the invokeSuspend result is dropped, and COROUTINE_SUSPENDED is
                // always returned.
                COROUTINE_SUSPENDED
            }
            else -> {
                (create(coroutineScope, continuation) as SumireSpecialKeyEditorCoroutine).invokeSuspend(Result.success(unit))
            }
        }
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            0 -> {
                // Even when setup runs, kind 0 reports COROUTINE_SUSPENDED on its first pass.
                var result: Any? = suspended
                if (started) {
                    if (started) {
                        o.getOrThrow()
                        // Reaching this on resume means collect finished, which kind 0 treats as
                        // an error.
                        throw IllegalStateException("collect returned")
                    }
                    Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                    result = null
                } else {
                    o.getOrThrow()
                    val stateHolder = fragment.keyEditorViewModel().uiState
                    val callback = UiUpdateCollector(fragment, 25)
                    started = true
                    // The lambda is started with this as its continuation, so the end of
                    // collection resumes this object and lands in the branch above.
                    val collectState: suspend () -> Unit = { stateHolder.collect(callback) }
                    collectState.startCoroutineUninterceptedOrReturn(this)
                }
                result
            }
            else -> {
                if (started) {
                    if (!started) {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    o.getOrThrow()
                } else {
                    o.getOrThrow()
                    val owner = fragment.viewOwner()
                    val collectStep = SumireSpecialKeyEditorCoroutine(fragment, null, 0)
                    started = true
                    // A suspended call passes COROUTINE_SUSPENDED up; otherwise, and on resume,
                    // the step returns Unit.
                    if (Coroutines.repeatWhileStarted(owner, collectStep, this) == suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
        }
    }
}
