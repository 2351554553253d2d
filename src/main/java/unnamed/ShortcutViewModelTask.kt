/*
 * Runs one of three one-shot jobs for a ShortcutViewModel as a coroutine task. Variant 0 collects
 * the repository's items flow into a UiUpdateCollector, 1 emits a ShortcutEvent on the view
 * model's events, and any other value saves the shortcuts of the current UI state through the
 * repository.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ShortcutViewModelTask(
    @JvmField val owner: ShortcutViewModel,
    continuation: Continuation<*>?,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, continuation), Function2<CoroutineScope?, Continuation<*>?, Any?> {
    /**
     * Set right before the single awaited call, so a later step knows the job has already run.
     */
    @JvmField
    var invoked: Boolean = false

    /**
     * Variants 0 and 1 are kept, and any other value becomes 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (this.variant.toInt()) {
        0 -> ShortcutViewModelTask(this.owner, completion, 0)
        1 -> ShortcutViewModelTask(this.owner, completion, 1)
        else -> ShortcutViewModelTask(this.owner, completion, 2)
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<*>?): Any? = (create(p1, p2!!) as ShortcutViewModelTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // A resumed task only rethrows a failure of the awaited call.
        if (this.invoked) {
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        when (this.variant.toInt()) {
            0 -> {
                val flow = this.owner.repository.itemsFlow
                val collector = UiUpdateCollector(this.owner, 21)
                this.invoked = true
                // If collect suspends, the task later resumes at the invoked check above and ends
                // with Unit.
                if (FlowOperators.collect(flow, collector, this) === suspended) return suspended
            }
            1 -> {
                val events = this.owner.events
                this.invoked = true
                if (FlowOperators.emit(events, ShortcutEvent.INSTANCE, this) === suspended) return suspended
            }
            else -> {
                val repository = this.owner.repository
                // The current UI state must be a ViewModelHolder, or the cast throws.
                val items = (this.owner.uiState.value as ViewModelHolder).shortcuts
                this.invoked = true
                if (repository.saveAll(items, this) === suspended) return suspended
            }
        }
        return Unit
    }
}
