package unnamed

import android.content.Context
import com.emysti.edou.R
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * One handwriting input session: the drawn strokes (history.items, with undo and redo through
 * ActionRunner), the stroke being drawn, the recognized candidates and the message line. Every
 * visible change goes out through [dispatchState], which has the service redraw the handwriting UI.
 */
class HandwritingSession(
    @JvmField val context: Context,
    @JvmField val controller: HandwritingController,
    @JvmField val sessionId: Long,
) {
    @JvmField var active: Boolean = true
    @JvmField var cleared: Boolean = false
    @JvmField val history = SuggestionHistory()
    /** Points of the stroke being drawn. */
    @JvmField val buffer = ArrayList<HandwritingPoint>()
    @JvmField var currentStroke: HandwritingStroke? = null
    @JvmField var candidates: List<String> = emptyList()
    /** The message shown under the pad (no result, timeout, failure), or null. */
    @JvmField var error: String? = null
    private var recognition: Job? = null

    fun onHistoryChanged() = dispatchState(this)

    fun clearStrokes() {
        buffer.clear()
        currentStroke = null
        history.reset()
    }

    fun undo() {
        ActionRunner(this, 1).invoke()
    }

    /** Ends the session (back press, or the model became unavailable). */
    fun dismiss() {
        active = false
        recognition?.cancel()
        controller.service.setHandwritingActive(false)
    }

    /** Commits the first candidate the way a tapped candidate is committed (KeyboardActionHandler kind 8). */
    fun commit() {
        val text = candidates.firstOrNull() ?: return
        KeyboardActionHandler(1, this, HandwritingSession::class.java, "commitText", "commitText(Ljava/lang/String;)V", 0, 8).invoke(text)
    }

    /**
     * Draws the strokes to a PNG (SuspendTask2 stage 8), has the model read it with the handwriting
     * prompt, and keeps up to five cleaned candidates (HandwritingPrompts.recognize).
     */
    fun recognize() {
        val strokes = history.items
        recognition?.cancel()
        recognition = controller.service.serviceScope.launch {
            val settings = ImeActionTask(controller.service, 13).invoke() as GemmaHandwritingSettings
            val file = File(context.cacheDir, "handwriting.png")
            try {
                withContext(Dispatchers.IO, SuspendTask2(strokes, file, null, null, 8) as suspend CoroutineScope.() -> Any?)
                val prompt = HandwritingPrompts.buildHandwritingPrompt(settings.recognitionLanguage, settings.additionalInstruction)
                val text = withTimeout(30000L) { controller.engine.runMedia(prompt, file.absolutePath, MediaKind.IMAGE) as String }
                candidates = HandwritingPrompts.recognize(settings.recognitionLanguage, text) as List<String>
                error = if (candidates.isEmpty()) context.getString(R.string.gemma_handwriting_no_result) else null
            } catch (e: TimeoutCancellationException) {
                error = context.getString(R.string.gemma_handwriting_timed_out)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                error = e.localizedMessage ?: context.getString(R.string.gemma_handwriting_no_result)
            } finally {
                file.delete()
            }
            dispatchState(this@HandwritingSession)
        }
    }

    companion object {
        /** Has the service redraw the handwriting UI from this session's state. */
        @JvmStatic
        fun dispatchState(session: HandwritingSession) {
            session.controller.service.updateHandwritingState()
        }
    }
}
