package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * What loadTextMacros emits when reading the text macros fails: an empty list.
 * Guess: the first commit names only the view model.
 */
class TextMacroStep(
    @Suppress("UNUSED_PARAMETER") viewModel: RenderContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<List<Any>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Any>>, cause: Throwable) {
        collector.emit(emptyList())
    }
}
