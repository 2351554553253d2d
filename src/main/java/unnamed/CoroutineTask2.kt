package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Suspend blocks picked by [kind]: 4 collects a FlowCollectAdapter's upstream into the collector it
 * is run with; 13 asks the correction service for the CorrectionView's sentence and stores the
 * candidates for its rows; 2 loads a custom layout for KeyboardLayoutUpdate; 28 saves the custom layouts' order. Kinds 8 and 9
 * hand work to classes that are not written yet (see each branch) and do the least.
 */
class CoroutineTask2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : suspend (Any?) -> Any? {

    constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) :
        this(kind.toInt(), first, second)

    /** Kind 4: [owner] is the FlowCollectAdapter whose flow is collected. */
    constructor(kind: Byte, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, owner: Any?) :
        this(kind.toInt(), owner, null)

    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            4 -> return (first as FlowCollectAdapter).collectFlow(scope as FlowCollector<*>)
            // Kind 2 (KeyboardLayoutUpdate): the custom layout converted from its stored rows, or null
            // when none is stored. Which layout the preview shows is a guess: the first in sortOrder.
            2 -> {
                val repository = second as ConverterHolder
                val stored = repository.observeEntries().first().firstOrNull() ?: return null
                val layout = repository.convertLayout(repository.observeKeyboardLayout(stored.layoutId).first())
                return KeyboardLayoutResult(layout, layout.isDirectMode, layout.isRomaji)
            }
            // Kind 28 (KeyboardDragCallback): saves the order the list was dragged into, first id on top.
            28 -> {
                @Suppress("UNCHECKED_CAST")
                (first as RepositoryViewModel).repository.keyDao.processIdList(second as ArrayList<Number>)
                return Unit
            }
            13 -> {
                val view = first as CorrectionView
                val input = second as String
                try {
                    val candidates = withContext(Dispatchers.IO) { TranslationClient(view.context).fetchCandidates(input) }
                    view.correctionStore.saveResult(correctionRows(candidates).toString())
                    view.errorView.text = ""
                    view.refresh()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: MembershipRequiredException) {
                    // As in the translation flow: no credits left opens the membership screen.
                    view.memberListener.invoke()
                } catch (e: Exception) {
                    view.errorView.text = e.message ?: e.toString()
                } finally {
                    view.correctButton.isEnabled = true
                }
                return Unit
            }
            // Kind 9 (ItemTouchCallback) stores a CustomZeroQueryGroupViewModel's
            // order; kind 8 (ZeroQueryImportListener) writes to the picked file through
            // CustomZeroQueryDictionaryFragment. None of those classes has these members yet, so
            // they do nothing.
            else -> return Unit
        }
    }
}

/** The correction service's candidates as the rows that the correction views draw: text, reading, meaning and note. */
fun correctionRows(candidates: List<*>): JSONArray {
    val rows = JSONArray()
    for (candidate in candidates) {
        candidate as EdouCorrection
        rows.put(
            JSONObject().put("text", candidate.text).put("reading", candidate.reading)
                .put("meaning", candidate.meaning).put("note", candidate.note)
        )
    }
    return rows
}
