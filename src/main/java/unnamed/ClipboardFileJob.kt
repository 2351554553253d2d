package unnamed

import android.net.Uri
import android.widget.Toast
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * The clipboard history export to the document picked on the clipboard history screen
 * (ClipboardHistoryResultHandler kind 0): the text entries are written to uri on IO (SuspendTask2
 * stage 0), then a toast tells whether it worked (SuspendActionLambda kind 0 on failure).
 * Guess: the file is a JSON array of the entries' texts; image entries are left out. No caller
 * shows the format.
 */
class ClipboardFileJob(
    private val fragment: ClipboardHistoryFragment,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = fragment.viewModel.repository
        try {
            val payload = withContext(Dispatchers.IO) {
                val texts = JSONArray()
                for (item in repository.snapshot()) {
                    if (item.itemType == ClipboardItemType.TEXT) {
                        texts.put(File(item.contentPath).readText())
                    }
                }
                texts.toString()
            }
            withContext(Dispatchers.IO, SuspendTask2(fragment, uri, payload, null, 0) as suspend CoroutineScope.() -> Any?)
            Toast.makeText(fragment.requireContext(), R.string.success_to_export_string, Toast.LENGTH_SHORT).show()
        } catch (cause: CancellationException) {
            throw cause
        } catch (error: Exception) {
            withContext(Dispatchers.Main, SuspendActionLambda(0.toByte(), null, fragment) as suspend CoroutineScope.() -> Any?)
        }
    }
}
