package unnamed

import android.net.Uri
import android.widget.Toast
import com.emysti.edou.R
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * The clipboard history import from the document picked on the clipboard history screen
 * (ClipboardHistoryResultHandler kind 1, job kind 5): each text of the file is saved as a new
 * unpinned clipboard entry through ClipboardHistorySaver, then a toast gives the count.
 * Guess: the file is the JSON array of texts that ClipboardFileJob writes. No caller shows the format.
 */
class FragmentUriJob(
    private val fragment: ClipboardHistoryFragment,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = fragment.viewModel.repository
        val resolver = fragment.requireContext().contentResolver
        try {
            val count = withContext(Dispatchers.IO) {
                val text = resolver.openInputStream(uri)?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: return@withContext 0
                val texts = JSONArray(text)
                for (i in 0 until texts.length()) {
                    with(ClipboardHistorySaver(ClipboardItem.Text(0L, texts.getString(i)), repository, false)) { save() }
                }
                texts.length()
            }
            Toast.makeText(fragment.requireContext(), count.toString() + fragment.getString(R.string.import_text_string), Toast.LENGTH_SHORT).show()
        } catch (cause: CancellationException) {
            throw cause
        } catch (error: Exception) {
            Toast.makeText(fragment.requireContext(), R.string.fail_to_import_string, Toast.LENGTH_LONG).show()
        }
    }
}
