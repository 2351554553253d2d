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

        /**
         * The power-of-two sample size that brings the decoded bounds in options down to about
         * 512 px (ClipboardImageLoader). Guess: the target size is not shown by any caller.
         */
        @JvmStatic
        fun calculateSampleSize(options: android.graphics.BitmapFactory.Options): Int {
            var sampleSize = 1
            while (options.outWidth / (sampleSize * 2) >= 512 && options.outHeight / (sampleSize * 2) >= 512) {
                sampleSize *= 2
            }
            return sampleSize
        }
    }
}
