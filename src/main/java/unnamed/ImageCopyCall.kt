package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Copies the image the user picked into the Gemma media cache folder (cacheDir/gemma_media), so
 * the keyboard can hand it to the model by path. Runs on the IO dispatcher and gives the copy, or
 * null when the picked image cannot be opened.
 */
class ImageCopyCall(
    val context: Context,
    val uri: Uri,
    val continuation: Continuation<*>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val dir = File(context.cacheDir, "gemma_media")
        dir.mkdirs()
        // The picked type decides the extension; anything unknown is stored as .jpg.
        val extension = when (context.contentResolver.getType(uri)) {
            "image/png" -> ".png"
            "image/webp" -> ".webp"
            else -> ".jpg"
        }
        val file = File(dir, "picked_" + System.currentTimeMillis() + extension)
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return file
    }
}
