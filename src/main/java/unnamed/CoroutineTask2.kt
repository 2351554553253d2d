package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Suspend blocks picked by [kind]: 4 collects a FlowCollectAdapter's upstream into the collector it
 * is run with; 13 asks the correction service for the CorrectionView's sentence and stores the
 * candidates for its rows. Kinds 2, 8, 9 and 28 hand work to classes that are not written yet
 * (see each branch) and do the least.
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
            13 -> {
                val view = first as CorrectionView
                val input = second as String
                try {
                    val candidates = withContext(Dispatchers.IO) { TranslationClient(view.context).fetchCandidates(input) }
                    val rows = JSONArray()
                    for (candidate in candidates) {
                        candidate as EdouCorrection
                        rows.put(
                            JSONObject().put("text", candidate.text).put("reading", candidate.reading)
                                .put("meaning", candidate.meaning).put("note", candidate.note)
                        )
                    }
                    view.correctionStore.saveResult(rows.toString())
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
            // Kind 2 (KeyboardLayoutUpdate) loads the custom layout through ConverterHolder into a
            // KeyboardLayoutResult; kind 28 (KeyboardDragCallback) stores the new layout order through
            // ConverterHolder; kind 9 (ItemTouchCallback) stores a CustomZeroQueryGroupViewModel's
            // order; kind 8 (ZeroQueryImportListener) writes to the picked file through
            // CustomZeroQueryDictionaryFragment. None of those classes has these members yet, so
            // kind 2 reports no layout (its caller then falls back) and the others do nothing.
            else -> return if (kind == 2) null else Unit
        }
    }
}
