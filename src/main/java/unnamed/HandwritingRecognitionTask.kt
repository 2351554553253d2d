/*
 * Runs one handwriting recognition request: work on the strokes and image file first runs on the
 * IO dispatcher, then the controller recognizes the image within 30 seconds, and the parsed
 * candidates are published only if the request and session are still current. A timeout cancels
 * the pending inference and reports a timed-out error; other failures report the exception
 * message. Whatever the outcome, the image file is deleted and the controller's references to this
 * file and this job are cleared.
 */
package unnamed

import com.emysti.edou.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File
import java.util.concurrent.CancellationException

class HandwritingRecognitionTask(
    private val controller: HandwritingSession,
    private val config: GemmaHandwritingSettings,
    private val requestId: Long,
    private val sessionId: Long,
    private val imageFile: File,
    private val strokes: List<HandwritingStroke>
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // Runs SuspendTask2 with the strokes, file and settings on the IO dispatcher and waits
            // for it to finish before recognition starts.
            withContext(Dispatchers.IO, SuspendTask2(strokes, imageFile, config, null, 8) as suspend CoroutineScope.() -> Any?)
            val prompt =
                withTimeout(30000L) {
                    controller.recognizeHandwriting(config, imageFile)
                }
            @Suppress("UNCHECKED_CAST")
            val candidates = HandwritingPrompts.recognize(config.recognitionLanguage, prompt) as List<String>
            // Only publish the result if it still belongs to the current request and session.
            if (controller.active &&
                controller.latestRequestId == requestId &&
                controller.controller.service.handwritingSessionId == sessionId
            ) {
                controller.candidates = candidates
                controller.error =
                    if (candidates.isEmpty()) controller.context.getString(R.string.gemma_handwriting_no_result) else null
                mj2.u(controller.candidates.size, controller.candidates)
            }
        } catch (t: TimeoutCancellationException) {
            // Stop the generation that is still running in the inference session.
            val inference = controller.controller.engine.session
            // A pending id of -1 means no generation is running, so nothing is cancelled.
            val activeId = inference.pendingId
            if (activeId != -1L) {
                try {
                    // Failures while cancelling are swallowed so the timeout is still reported
                    // below.
                    inference.handle?.let { (it as CancellableHandle).cancel(activeId) }
                } catch (ignored: Throwable) {
                }
            }
            // Unlike the success path, only the request id is checked here, not the session id.
            if (controller.active && controller.latestRequestId == requestId) {
                controller.error = controller.context.getString(R.string.gemma_handwriting_timed_out)
                mj2.E()
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            if (controller.active && controller.latestRequestId == requestId) {
                controller.error = t.localizedMessage ?: controller.context.getString(R.string.gemma_handwriting_no_result)
                mj2.m()
            }
        } finally {
            try {
                imageFile.delete()
            } catch (ignored: Throwable) {
            }
            // Clears the pending file only if it is still this request's file, leaving a newer
            // request's file alone.
            if (controller.pendingImageFile == imageFile) {
                controller.pendingImageFile = null
            }
            // Clears recognition and dispatches state only when it still refers to this
            // coroutine's Job, so a newer request's job stays in place.
            if (controller.recognition === scope.coroutineContext[Job]) {
                controller.recognition = null
                HandwritingSession.dispatchState(controller)
            }
        }
    }
}
