/*
 * Runs the converter on the text and routes the outcome to the IME on the main thread. A non-blank
 * result goes to CandidateTranslationUpdate with the session, prompt, options, length limit and
 * target language. A thrown exception or a blank result goes to ErrorReportLambda together with
 * the source.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Converts the text and hands the result, or the failure, to the IME on the main thread.
 */
class ConvertAndCommitJob(
    private val converter: suspend (String) -> String,
    private val text: String,
    private val reading: String,
    private val imeService: IMEService,
    private val sessionId: Long,
    private val prompt: String,
    private val options: Candidate2,
    private val maxLength: Int,
    private val targetLang: Byte,
    private val source: String,
) {
    suspend fun run() {
        // A blank conversion becomes a failure whose message is the reading, so it takes the same
        // error path as a thrown exception.
        runCatching { converter(text) }
            .mapCatching { converted ->
                converted.ifBlank { null } ?: error(reading)
            }
            .onSuccess { converted ->
                withContext(Dispatchers.Main) {
                    CandidateTranslationUpdate(
                        imeService,
                        sessionId,
                        prompt,
                        options,
                        maxLength,
                        converted,
                        targetLang.toInt(),
                        null,
                    ).invokeSuspend(Unit)
                }
            }.onFailure { error ->
                mj2.m()
                // The error report also switches to Dispatchers.Main, so both outcomes reach the
                // IME on the same thread.
                withContext(Dispatchers.Main) {
                    ErrorReportLambda(imeService, sessionId, error, source, null, 0).invokeSuspend(Unit)
                }
            }
    }
}
