package unnamed

import kotlin.coroutines.Continuation

/**
 * A step that runs for each value of a flow (kind 7: each new text macro list that
 * loadTextMacros reads raises the text macro screen's reload counter).
 * Guess: the first commit names only the kind and the view model.
 */
class FlowStep(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val counter = (viewModel as RenderContext).counter as kotlinx.coroutines.flow.MutableStateFlow<Int>
        counter.value = counter.value + 1
    }
}
