package unnamed

import android.net.Uri
import android.widget.Toast
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The system user dictionary export to the document picked in the builder screen (FileResultCallback
 * type 0): the entries are written to uri on IO, then a toast tells whether it worked.
 */
class FragmentUriTask(
    private val fragment: SystemUserDictionaryBuilderFragment,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.viewModel
        val exported = withContext(Dispatchers.IO) { model.runExportCase11(uri) }
        Toast.makeText(fragment.requireContext(),
            if (exported) R.string.success_to_export_string else R.string.system_user_dictionary_export_failed,
            Toast.LENGTH_SHORT).show()
    }
}
