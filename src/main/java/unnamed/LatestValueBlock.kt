package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** The job DictionaryBrowserCollector (mode 0) launches for one value: the transform of [flow] on it. */
class LatestValueBlock(
    val flow: LatestTransformFlow,
    val collector: FlowCollector<Any?>,
    val value: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.transform(collector, value)
    }
}
