package unnamed

import android.content.ClipDescription
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import java.io.File

/**
 * The main-thread half of an image commit (SuspendTaskLambda kind 6, posted through
 * IMEService.postAction): hands the written PNG to the editor as content. The file goes as
 * a content Uri of the manifest's FileProvider, which the editor is let read.
 */
class ServiceAction(
    private val service: IMEService,
    private val connection: InputConnection,
    private val info: EditorInfo,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        val content = InputContentInfoCompat(FileProvider.getUriForFile(service, service.packageName + ".fileprovider", file), ClipDescription(file.name, arrayOf("image/png")), null)
        InputConnectionCompat.commitContent(connection, info, content, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null)
    }
}
