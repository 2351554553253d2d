/*
 * Runs follow-up steps for the input service and an image attachment panel, each guarded by a
 * request number so that stale results are ignored. The owner and payload are cast to whatever
 * type each method expects, so calling a method with the wrong owner throws ClassCastException.
 * Engine setup builds the conversion buffer once, then starts the dictionary-override and
 * engine-dictionary loading jobs only when they are needed. Image import checks the file path off
 * the main thread and moves the panel to a ready or error state.
 */
package unnamed

import android.net.Uri
import com.emysti.edou.R
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicLong

class ImeClipboardWorker(
    private val owner: Any,
    private val requestId: Long,
    private val payload: Any?,
    private val clipboardFlag: Boolean = false
) {
    fun applyClipboardItem() {
        val service = owner as IMEService
        // The item is applied only when the counter still equals this worker's request number; any
        // other value leaves the service's clipboard state untouched.
        if (service.clipboardCounter.get() == requestId) {
            service.clipboardItem = payload as ClipboardItem?
            service.persistClipboardItem = clipboardFlag
            service.refreshClipboardView()
        }
    }

    suspend fun applyEngineSetup() {
        val service = owner as IMEService
        if (service.ensureReady() != null) {
            if (requestId == service.currentRequestId) {
                // The conversion buffer is created only once, so the setup payload's mode is read
                // only on this first pass.
                if (service.engineHolder == null) {
                    val mode = (payload as EngineSetupRequest).mode
                    service.pendingMode = mode
                    service.engineHolder = ConversionBuffer(service.kanaKanjiEngine, mode)
                    service.engineBinder.update(mode, (service.engineCounter.value as AtomicLong).get())
                    service.pendingUpdates.flush()
                }
                val version = service.dictionaryOverrideStore.version()
                val enabled = service.dictionarySettings().modeFor(DictionaryFeature.ENGLISH_READING) != DictionaryMode.Disabled
                // Overrides are refreshed only when the store version or the English-reading
                // setting differs from the last recorded values, and an active job is never
                // restarted, so repeated calls don't stack up jobs.
                if (version != service.lastVersion || enabled != service.lastEnglish) {
                    val job = service.dictionaryJob
                    if (job == null || !job.isActive) {
                        service.dictionaryJob = service.serviceScope.launch {
                            service.updateDictionaryOverrides()
                        }
                    }
                }
                // Start loading the engine's dictionaries if any of them is still missing
                if (service.kanaKanjiEngine.primaryData == null || service.kanaKanjiEngine.secondaryData == null || service.kanaKanjiEngine.tertiaryData == null) {
                    val job2 = service.engineJob
                    if (job2 == null || !job2.isActive) {
                        service.engineJob = service.serviceScope.launch {
                            service.loadEngineDictionaries()
                        }
                    }
                }
                service.refreshKeyboardState()
            }
        }
    }

    suspend fun importDeviceImage() {
        val sourcePath = payload as String
        val attachment = owner as GemmaMediaPanel
        val context = attachment.imeService
        val file = withContext(Dispatchers.IO) {
            File(sourcePath).takeIf { it.isFile }
        }
        // A stale request deletes the source file without touching panel state; a missing or
        // non-regular file also deletes it, and then shows an import error.
        if (!attachment.isCurrentImageRequest(requestId)) {
            attachment.deleteFile(sourcePath)
        } else if (file == null) {
            attachment.deleteFile(sourcePath)
            val state = attachment.state
            attachment.state = state.copy(
                status = MediaStatus.ERROR,
                path = null,
                imageSource = null,
                errorMessage = context.getString(R.string.gemma_device_image_import_failed)
            )
            attachment.updateViews()
        } else {
            attachment.state = attachment.state.copy(
                status = MediaStatus.READY,
                path = file.absolutePath,
                imageSource = ImageSource.DEVICE,
                statusMessage = context.getString(R.string.gemma_image_source_device),
                errorMessage = null
            )
            attachment.views.imagePreview.setImageURI(Uri.fromFile(file))
            attachment.updateViews()
        }
    }
}
