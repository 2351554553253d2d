package unnamed

import android.content.Context
import java.io.File
import java.util.UUID

/**
 * Keeps the content of clipboard history entries as files in the app's clipboard_history folder;
 * an entry's contentPath is the path of its file.
 */
class ClipboardContentStore(val context: Context) {
    val dir: File get() = File(context.filesDir, "clipboard_history")

    /** Where image entries are saved. */
    val imageDirectory: File get() = dir.also { it.mkdirs() }

    /** Writes text to a new file and returns its path. */
    fun saveText(text: String): String {
        dir.mkdirs()
        val file = File(dir, "clipboard_${UUID.randomUUID()}.txt")
        file.writeText(text)
        return file.absolutePath
    }

    /** Deletes the content file at contentPath. */
    fun remove(contentPath: String) {
        deleteContent(contentPath)
    }

    companion object {
        @JvmStatic
        fun deleteContent(contentPath: String) {
            File(contentPath).delete()
        }
    }
}
