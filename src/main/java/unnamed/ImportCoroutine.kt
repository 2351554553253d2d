/*
 * Runs the suspending work behind several keyboard and settings actions: importing a Gemma model,
 * building conversion candidates that include text-macro suggestions, starting a Gemma translation
 * from a candidate, importing text macros from JSON, and taking a device image into the media
 * panel. Blocking reads and copies run on Dispatchers.IO. The translation's popup and error
 * handling run on Dispatchers.Main. Both runCatching imports rethrow CancellationException so a
 * cancelled coroutine stays cancelled. They turn any other failure into a toast or an error dialog
 * instead of throwing.
 */
package unnamed

import android.app.AlertDialog
import android.net.Uri
import android.widget.Toast
import androidx.room.util.performSuspending
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment
import java.util.concurrent.CancellationException
import androidx.lifecycle.lifecycleScope
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import kotlinx.coroutines.withContext

internal suspend fun importGemmaModel(fragment: GemmaPreferenceFragment, uri: Uri) {
    // The copy task runs on IO, then the fragment refreshes its state and views before the model
    // is reloaded. The Boolean from reloadModel picks the toast. An exception from any step,
    // including requireContext on a detached fragment, goes to the failure branch.
    val result: Result<Boolean> = runCatching {
        withContext(Dispatchers.IO, SuspendTask2(10, null, fragment.modelStore, uri, false) as suspend CoroutineScope.() -> Any?)
        val context = fragment.requireContext()
        fragment.refreshState(context)
        fragment.updateStatusViews()
        fragment.modelStore.reloadModel(true)
    }
    // True shows the import success text. False shows the store's summary message, or the
    // missing-model text when that message is null.
    result.onSuccess { installed ->
        Toast.makeText(
            fragment.requireContext(),
            if (installed) {
                fragment.getString(R.string.gemma_translation_model_import_success)
            } else {
                fragment.modelSummaryMessage ?: fragment.getString(R.string.gemma_translation_model_summary_missing)
            },
            Toast.LENGTH_SHORT
        ).show()
    }
    val e = result.exceptionOrNull()
    // Cancellation must propagate rather than be shown to the user as an import failure.
    if (e is CancellationException) throw e
    if (e != null) {
        Toast.makeText(
            fragment.requireContext(),
            e.localizedMessage ?: fragment.getString(R.string.gemma_translation_model_import_failed),
            Toast.LENGTH_LONG
        ).show()
    }
    // Only react to the new model state when it is not still loading.
    if (fragment.modelStore.stateFlow.value !is LoadingState) {
        // The settled state goes to GemmaPreferenceSetup, which is handed to the fragment's
        // runInLifecycleScope rather than run in this coroutine.
        val value = fragment.modelStore.stateFlow.value as CoroutineScopeRef
        fragment.runInLifecycleScope(GemmaPreferenceSetup(fragment, value, null, 0))
    }
}

internal suspend fun loadCandidates(service: IMEService, input: String): List<Candidate2> {
    // A null extraCandidatesEnabled counts as disabled, since only an explicit true runs the IO
    // lookup.
    val baseCandidates: List<Candidate2> = if (service.extraCandidatesEnabled == true) {
        withContext(Dispatchers.IO, ImeSuspendTask4(service, input, null, 10) as suspend CoroutineScope.() -> List<Candidate2>)
    } else {
        emptyList()
    }
    // Macros that read from a source (other than the selection) are only offered outside private or restricted inputs.
    val allowSourced = !service.textMacroLocked && !IMEService.textMacroBlockedModes.contains(service.currentInputMode)
    val macroCandidates: List<Candidate2> = if (service.textMacroEnabled) {
        // Room's performSuspending is called read-only and outside a transaction to fetch the
        // macros that match input.
        val macros = performSuspending(service.textMacroRepository.dao.database, true, false, StringQueryBlock(input, 19))
        macros.mapNotNull { textMacro ->
            textMacro as TextMacro
            // A body that fails to parse drops only that macro, not the whole list. Macros whose
            // template reads the selection are never offered. Macros with no sources pass even
            // when sourced ones are blocked.
            val templateParts = runCatching { CoreUtils.parseTemplate(textMacro.body) }.getOrNull()
            if (templateParts != null &&
                !templateParts.sourceTypes.contains(ClipboardSourceType.SELECTION) &&
                (allowSourced || templateParts.sourceTypes.isEmpty())
            ) {
                // The input length is capped at 255 and stored as a signed Byte: a length of 10
                // stays 10, 200 becomes -56, and anything over 255 becomes -1.
                Candidate2(
                    textMacro.name,
                    52,
                    input.length.coerceAtMost(255).toByte(),
                    -2147483596,
                    textMacro.reading,
                    null,
                    null,
                    textMacro.id,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    65376
                )
            } else {
                null
            }
        }
    } else {
        emptyList()
    }
    // Regular candidates come first, followed by macro suggestions in the order the query returned
    // them.
    return baseCandidates + macroCandidates
}

internal suspend fun runGemmaTranslation(
    service: IMEService,
    request: KeyboardPopupRequest,
    text: String,
    candidate: Candidate2,
    side: Int
) {
    try {
        // Templates are fetched only when the Gemma manager is ready; otherwise the continuation
        // receives an empty list.
        val templates = if (service.gemmaManager.stateFlow.value is ReadyState) {
            service.syncUseCase.removeByType(InputModeEnum.TEXT) as List<*>
        } else {
            emptyList<Any>()
        }
        withContext(Dispatchers.Main, CandidateLongPressContinuation(service, request, text, candidate, side, templates, null) as suspend CoroutineScope.() -> Any?)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception, including one thrown by the Main-thread continuation itself, is
        // passed with the request to a Main-thread handler instead of propagating.
        withContext(Dispatchers.Main, SuspendTask2(service, request, e, null, 14) as suspend CoroutineScope.() -> Any?)
    }
}

internal suspend fun importTextMacros(fragment: TextMacroFragment, uri: Uri) {
    val result: Result<TextMacroImportPlan> = runCatching {
        // Reads the whole document as UTF-8 text. A provider that yields no stream becomes a
        // FileNotFoundException, and so a failure result.
        val content: String = withContext(Dispatchers.IO) {
            fragment.requireContext().contentResolver.openInputStream(uri)?.use { it.reader(Charsets.UTF_8).readText() }
                ?: throw FileNotFoundException(uri.toString())
        }
        withContext(Dispatchers.IO) {
            // The export format (TextMacroFragment.readMacroName); a macro named like a stored one overwrites it.
            val stored = fragment.viewModel.repository.getAll().map { it.name }.toSet()
            // Expects a top-level JSON array of objects. A missing name or body, or a non-object
            // element, throws JSONException, and the import ends in showImportError with nothing
            // written.
            val array = JSONArray(content)
            val entries = (0 until array.length()).map { i ->
                val item = array.getJSONObject(i)
                // New macros get id 0L. A null or absent reading stays null, and a missing enabled
                // flag defaults to true.
                TextMacro(0L, item.getString("name"), if (item.isNull("reading")) null else item.getString("reading"), item.getString("body"), item.optBoolean("enabled", true))
            }
            // With 5 entries of which 2 share a stored name, the plan reports 3 added and 2
            // overwritten. Names repeated within the file are each counted.
            val overwritten = entries.count { it.name in stored }
            TextMacroImportPlan(entries, entries.size - overwritten, overwritten)
        }
    }
    // Nothing is saved at this point: the dialog shows the counts. Only the positive button
    // launches runTextMacroImport, in the view lifecycle scope, so it is cancelled if the view is
    // destroyed.
    result.onSuccess { plan ->
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.import_title)
            .setMessage(fragment.getString(R.string.text_macro_import_confirm, plan.added, plan.overwritten))
            .setPositiveButton(
                R.string.import_title,
                { _, _ -> fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.runTextMacroImport(plan) } }
            )
            .setNegativeButton(R.string.cancel_string, null)
            .show()
    }
    val e = result.exceptionOrNull()
    if (e is CancellationException) throw e
    if (e != null) {
        fragment.showImportError(e)
    }
}

/**
 * The device image picker's copy at sourcePath becomes the image panel's media for requestId, as ImeClipboardWorker's
 * importDeviceImage (out of the build) does: only a non-empty file directly in the media folder is taken (SuspendTask2
 * kind 9); a superseded request deletes the copy and changes nothing.
 */
suspend fun importDeviceImage(attachment: GemmaMediaPanel, requestId: Long, sourcePath: String) {
    val context = attachment.imeService
    // The IO task yields the accepted File, or null when the copy is rejected.
    val file = withContext(Dispatchers.IO, SuspendTask2(9, null, sourcePath, attachment, false) as suspend CoroutineScope.() -> Any?) as java.io.File?
    if (!attachment.isCurrentImageRequest(requestId)) {
        attachment.deleteFile(sourcePath)
    } else if (file == null) {
        attachment.deleteFile(sourcePath)
        // The error state clears path and image source so no earlier image stays selected.
        attachment.state = attachment.state.copy(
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
        // The preview is set from the accepted file. updateViews runs last in both branches so the
        // views match the new state.
        attachment.views.imagePreview.setImageURI(android.net.Uri.fromFile(file))
        attachment.updateViews()
    }
}
