package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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
    @JvmField var recognition: Job? = null
    /** The id of the latest recognition request and the image file it draws to. */
    @JvmField var latestRequestId: Long = 0L
    @JvmField var pendingImageFile: File? = null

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
     * Draws the strokes to a PNG and has the model read it (HandwritingRecognitionTask); each run
     * gets a new request id, so a stale run publishes nothing.
     */
    fun recognize() {
        val strokes = history.items as List<HandwritingStroke>
        recognition?.cancel()
        val requestId = ++latestRequestId
        val file = File(context.cacheDir, "handwriting.png")
        pendingImageFile = file
        recognition = controller.service.serviceScope.launch {
            val settings = ImeActionTask(controller.service, 13).invoke() as GemmaHandwritingSettings
            HandwritingRecognitionTask(this@HandwritingSession, settings, requestId, sessionId, file, strokes).run(this)
        }
    }

    /** The model's reading of the drawn image with the handwriting prompt of config. */
    suspend fun recognizeHandwriting(config: GemmaHandwritingSettings, file: File): String {
        val prompt = HandwritingPrompts.buildHandwritingPrompt(config.recognitionLanguage, config.additionalInstruction)
        return controller.engine.runMedia(prompt, file.absolutePath, MediaKind.IMAGE) as String
    }

    companion object {
        /** Has the service redraw the handwriting UI from this session's state. */
        @JvmStatic
        fun dispatchState(session: HandwritingSession) {
            session.controller.service.updateHandwritingState()
        }
    }
}
