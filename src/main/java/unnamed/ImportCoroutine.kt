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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Import, list refresh, summary update and reload run as one unit, so a failure at any step skips
 * the rest and shows the failure toast instead.
 */
internal suspend fun importGemmaModel(fragment: GemmaPreferenceFragment, uri: Uri) {
    val result: Result<Boolean> = runCatching {
        fragment.gemmaModelManager().importModel(uri)
        val context = fragment.requireContext()
        fragment.refreshModelFiles(context)
        fragment.updateModelSummary()
        fragment.gemmaModelManager().reloadModel(true)
    }
    result.onSuccess { installed ->
        Toast.makeText(
            fragment.requireContext(),
            if (installed) {
                fragment.getString(R.string.gemma_translation_model_import_success)
            } else {
                // A reload that returns false is not an error: the current summary text is shown,
                // or the "missing" text when there is none.
                fragment.modelSummaryMessage ?: fragment.getString(R.string.gemma_translation_model_summary_missing)
            },
            Toast.LENGTH_SHORT
        ).show()
    }
    val e = result.exceptionOrNull()
    if (e != null) {
        Toast.makeText(
            fragment.requireContext(),
            e.localizedMessage ?: fragment.getString(R.string.gemma_translation_model_import_failed),
            Toast.LENGTH_LONG
        ).show()
    }
    // Only react to the new model state when it is not still loading.
    if (fragment.gemmaModelManager().engine.state.value !is GemmaModelLoading) {
        val value = fragment.gemmaModelManager().engine.state.value
        fragment.launchInLifecycle(GemmaStateLambda(fragment, value, null, 0))
    }
}

internal suspend fun loadCandidates(service: IMEService, input: String): List<Candidate2> {
    // A null setting counts as disabled, the same as false.
    val baseCandidates: List<Candidate2> = if (service.extraCandidatesEnabled == true) {
        withContext(Dispatchers.IO, ServiceQueryLambda(service, input, null, 10))
    } else {
        emptyList()
    }
    // Macros that read from a source (other than the selection) are only offered outside private or restricted inputs.
    val allowSourced = !service.isPrivateInput && !IMEService.restrictedInputTypes.contains(service.currentInputType)
    val macroCandidates: List<Candidate2> = if (service.textMacroEnabled) {
        val macros = performSuspending(service.textMacroRepository.dao.database, true, false, StringArgLambda(input, 19))
        macros.mapNotNull { textMacro ->
            val templateParts = runCatching { CoreUtils.parseTemplate(textMacro.template) }.getOrNull()
            // Macros whose template fails to parse, or that read the selection, are always
            // dropped; source-free macros are offered even in private or restricted inputs.
            if (templateParts != null &&
                !templateParts.sourceTypes.contains(ClipboardSourceType.SELECTION) &&
                (allowSourced || templateParts.sourceTypes.isEmpty())
            ) {
                Candidate2(
                    textMacro.name,
                    52,
                    input.length.coerceAtMost(255).toByte(),
                    -2147483596,
                    textMacro.pattern,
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
    // Extra candidates always come before macro candidates.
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
        // Templates are loaded only once the translator is ready; otherwise the result step gets
        // an empty list.
        val templates = if (service.gemmaTranslator().stateFlow.value is ReadyState) {
            service.gemmaPromptTemplateRepository.loadTemplates(service.gemmaPromptMode)
        } else {
            emptyList()
        }
        withContext(Dispatchers.Main, GemmaResultLambda(service, request, text, candidate, side, templates, null))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        service.handleGemmaError(request, e)
    }
}

internal suspend fun importTextMacros(fragment: TextMacroFragment, uri: Uri) {
    val result: Result<TextMacroImportPlan> = runCatching {
        val content: String = withContext(Dispatchers.IO, FragmentUriLambda(fragment, uri, null, 28))
        withContext(Dispatchers.IO, FragmentStringLambda(fragment, content, null, 23))
    }
    // Nothing is written here; the macros are imported only when the user confirms the dialog.
    result.onSuccess { plan ->
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.import_title)
            .setMessage(fragment.getString(R.string.text_macro_import_confirm, plan.added, plan.overwritten))
            .setPositiveButton(
                R.string.import_title,
                FragmentDialogListener(fragment, plan, 23)
            )
            .setNegativeButton(R.string.cancel_string, null)
            .show()
    }
    val e = result.exceptionOrNull()
    if (e != null) {
        fragment.showImportError(e)
    }
}
