/*
 * Packs two suspend bodies into one function object. The constructor used fixes kind, and invoke
 * casts the receiver and the untyped slots back to match it. Recording reads raw audio until
 * stopped, cancelled or 30 seconds pass, then releases the recorder, writes a WAV and reports on
 * the main thread. Cycling shifts to another variant, rebuilds the candidates and installs them
 * only if the service's cycle state is unchanged.
 */
package unnamed

import android.media.AudioRecord
import android.os.SystemClock
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

/**
 * Holds two coroutine bodies: capturing raw audio into a WAV file, and stepping
 * the conversion candidates to another variant list.
 */
class VoiceRecordingJob private constructor(
    private val kind: Int,
    private val count: Int,
    private val holder: Any?,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?
) : suspend (Any) -> Unit {
    /**
     * Kind 0: the buffer size goes in count, and the session, recorder and both files fill holder,
     * primary, secondary and tertiary.
     */
    constructor(
        bufferSize: Int,
        session: GemmaMediaPanel,
        recorder: AudioRecord,
        tempFile: File,
        outputFile: File
    ) : this(0, bufferSize, session, recorder, tempFile, outputFile)

    /**
     * Kind 1: the step goes in count, holder stays null, and the service, panel and config fill
     * the other slots.
     */
    constructor(
        step: Int,
        service: IMEService,
        panel: SuggestionPanel,
        panelConfig: PanelConfig
    ) : this(1, step, null, service, panel, panelConfig)

    /**
     * Any kind other than 0 means cycling, so the receiver must then be a ConversionCycleState.
     */
    override suspend fun invoke(receiver: Any) {
        when (kind) {
            0 -> record(receiver as CoroutineScope)
            else -> cycle(receiver as ConversionCycleState)
        }
    }

    private suspend fun record(scope: CoroutineScope) {
        val outputFile = tertiary as File
        val recorder = primary as AudioRecord
        val tempFile = secondary as File
        val session = holder as GemmaMediaPanel
        val recordingActive = session.recordingActive
        var bufferSize = count
        // Sizes below 4096, including zero or negative ones, are raised to 4096.
        if (bufferSize < 4096) {
            bufferSize = 4096
        }
        val buffer = ByteArray(bufferSize)
        // Write failures are ignored here; an empty file is reported below.
        runCatching {
            // The loop stops on cancellation, when recordingActive turns false, or 30000 ms after
            // recordElapsedMs; a non-positive read writes nothing.
            FileOutputStream(tempFile).use { stream ->
                while (scope.isActive && recordingActive.get() &&
                    SystemClock.elapsedRealtime() - session.recordElapsedMs < 30000L
                ) {
                    val read = recorder.read(buffer, 0, bufferSize)
                    if (read > 0) {
                        stream.write(buffer, 0, read)
                    }
                }
            }
        }
        // Set here as well, so a loop that ended by timeout or cancellation also shows recording
        // stopped.
        recordingActive.set(false)
        try {
            // Errors from stop are swallowed so that release still runs.
            if (recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop()
            }
        } catch (ignored: Throwable) {
        }
        recorder.release()
        session.audioRecord = null
        val result = runCatching {
            // An empty recording becomes a failed result passed to the session, not a thrown
            // exception.
            if (tempFile.length() <= 0L) {
                throw IllegalStateException("No audio was recorded.")
            }
            ColorAndUiUtils.convertPcmToWav(tempFile, outputFile)
            outputFile
        }
        // Clamped to 0..30 seconds; for example, 45500 ms elapsed gives 45, which is reported as
        // 30.
        val durationSeconds: Long = if (session.recordElapsedMs > 0L) {
            ((SystemClock.elapsedRealtime() - session.recordElapsedMs) / 1000L).coerceIn(0L, 30L)
        } else {
            0L
        }
        tempFile.delete()
        withContext(Dispatchers.Main.immediate) {
            session.onRecordingFinished(outputFile, result, durationSeconds)
        }
    }

    private suspend fun cycle(state: ConversionCycleState) {
        val service = primary as IMEService
        val variants = state.variants
        // Wraps in both directions: with 3 variants, index 0 and step -1 give -1, then (3 - 1) % 3
        // = 2; variants must not be empty.
        val shifted = (state.variantIndex + count) % variants.size
        val variantIndex = (variants.size + shifted) % variants.size
        val variant = variants[variantIndex]
        val candidates = service.buildCandidates(state.input, variant, state.mode)
        // If the new variant yields no candidates, the state and service are left as they were.
        if (candidates.isEmpty()) {
            return
        }
        val current = state.candidates
        // A single current candidate replaced by several resets the selection to 0; otherwise the
        // candidate closest to the focused item is picked.
        val selected = if (current.size != 1 || candidates.size <= 1) {
            val focused = IMEService.toCandidateItems(current).getOrNull(state.selectedIndex)
            if (focused != null) {
                val focusedLength = focused.length
                val items = IMEService.toCandidateItems(candidates)
                // Best match by score; ties are broken on the length difference to the focused item.
                items.indices.maxWithOrNull(Comparator { a, b ->
                    val byScore = compareValues(
                        IMEService.matchScore(focused, items[a]),
                        IMEService.matchScore(focused, items[b])
                    )
                    if (byScore != 0) {
                        byScore
                    } else {
                        // Negated gaps make the smaller length difference win under max.
                        compareValues(
                            -abs(items[a].length - focusedLength),
                            -abs(items[b].length - focusedLength)
                        )
                    }
                }) ?: 0
            } else {
                0
            }
        } else {
            0
        }
        val updated = service.refreshCycleState(
            state.copy(candidates = candidates, selectedIndex = selected, variantIndex = variantIndex)
        )
        // The identity check drops the result if another cycle replaced the state meanwhile or
        // cycling has ended.
        if (service.cycleState === state && service.isCycleActive()) {
            service.currentVariant = variant
            service.cycleVariants = state.variants
            service.cycleState = updated
            service.showCycleCandidates(secondary as SuggestionPanel, tertiary as PanelConfig)
        }
    }
}
