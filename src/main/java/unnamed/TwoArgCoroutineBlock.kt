/*
 * Imports a ZIP of external dictionaries and reports the outcome on the settings screen. invoke
 * starts importZip directly on the continuation it is given. importZip runs SuspendTask2 on
 * Dispatchers.IO through withContext, so the code after it resumes on the caller's context. It
 * then picks a toast message from the ZipImportResult and updates the fragment only if it is still
 * attached.
 */
package unnamed

import android.net.Uri
import android.widget.Toast
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine block that a launch runs with the fragment and the picked file; kind 15 imports a
 * ZIP of external dictionaries (SuspendTask2 kind 6) and reports the result like a single import.
 */
class TwoArgCoroutineBlock(
    private val fragment: ExternalDictionarySettingsFragment,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte
) : (Any?, Any?) -> Any? {

    /**
     * The caller passes the continuation as an untyped argument, so it is cast to
     * Continuation<Unit> before the block starts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { importZip() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun importZip() {
        // The context is taken before suspending, so the strings and the toast use the same
        // context even if the fragment detaches during the import.
        val context = fragment.requireContext()
        val outcome = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            BuildersKt.withContext(Dispatchers.IO, SuspendTask2(fragment, context, uri, null, 6.toByte(), false), continuation)
        } as ZipImportResult
        val result = outcome.result
        val message = when {
            // Nothing imported is reported as a failure, with the failed collection formatted
            // through toString.
            result.imported.isEmpty() ->
                context.getString(R.string.external_dictionary_import_failed_format, result.failed.toString())
            // At least one dictionary was imported, so the success text varies only with whether
            // any compatibility problem was reported.
            outcome.compatibilityProblems.isEmpty() -> context.getString(R.string.external_dictionary_import_success)
            else -> context.getString(R.string.external_dictionary_import_success_incompatible_not_applied)
        }
        // The import can outlast the screen, so the toast and view updates are skipped when the
        // fragment is detached or has no view.
        if (fragment.isAdded && fragment.view != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            // The list of problems is shown only when it is non-empty.
            if (outcome.compatibilityProblems.isNotEmpty()) {
                fragment.showIncompatibleDictionaries(outcome.compatibilityProblems)
            }
            fragment.refreshDictionaryList()
            fragment.updateEmptyState()
        }
    }
}
