/*
 * Stand-ins for androidx.paging internals that the first commit names by short codes and that no
 * file of it holds (the paging library is not served by the registry). Only PipelineStageFlow's
 * modes 4 and 5 name them, and no caller builds a PipelineStageFlow in those modes: these are the
 * smallest forms that let that code compile and run as written, not the paging library.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A paged list's fetcher: d loads toward the end loadType for the viewport hint. */
interface j03 {
    fun d(loadType: LoadKind, hint: GenerationalViewportHint)
}

/** What a presenter applies collected events for (the paging data's receiver). */
interface s03

/** A paged list's presenter: a is the context events are applied on, present applies one. */
abstract class pa(@JvmField val a: CoroutineContext) {
    abstract suspend fun present(event: PagingEvent, receiver: s03)
}

/** The block run on the presenter's context for one collected event: presents it. */
class c90(
    private val event: PagingEvent,
    private val presenter: pa,
    private val receiver: s03,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.present(event, receiver)
    }
}
