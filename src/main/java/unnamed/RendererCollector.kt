package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each event of the renderer's stream to the holder (CoroutineTask.observeActions). */
class RendererCollector(val holder: PagingHolder, val renderer: CandidateRenderer, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.events.add(value)
    }
}
