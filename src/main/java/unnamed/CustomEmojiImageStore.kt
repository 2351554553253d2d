/*
 * Copies an image picked by content URI into a custom_emoji folder under the app's files and
 * decodes it. It returns the file, the bitmap and a display name together, and discard deletes a
 * file made that way.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException

/** Copies the images picked for custom emoji into the app's files (ImageUriUpdateJob) and deletes the ones given up. */
class CustomEmojiImageStore(private val context: Context) {

    fun importFrom(uri: Uri): FontFileCache {
        val dir = File(context.filesDir, "custom_emoji").apply { mkdirs() }
        // A temp file gives each import its own name, so repeated imports never overwrite each
        // other.
        val file = File.createTempFile("emoji", ".img", dir)
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        // Falls back to the temp file's name when the provider reports no display name.
        return FontFileCache(file, BitmapFactory.decodeFile(file.path), displayName(uri) ?: file.name)
    }

    fun discard(image: FontFileCache?) {
        image?.file?.delete()
    }

    private fun displayName(uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // An empty cursor yields null.
            if (it.moveToFirst()) it.getString(0) else null
        }
}
