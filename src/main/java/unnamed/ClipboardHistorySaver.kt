/*
 * Turns a clipboard item into a history row and stores it. Images are written as PNG files under
 * the storage's image directory, and text goes through the storage's saveText. The row is then
 * inserted with performSuspending as a write inside a transaction running SaveBlock, and the
 * result is returned as a Long.
 */
package unnamed

import android.graphics.Bitmap
import androidx.room.util.performSuspending
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class ClipboardHistorySaver(
    private val item: ClipboardItem,
    private val store: ImeKeyHandler,
    private val pinned: Boolean,
) {
    suspend fun CoroutineScope.save(): Long? {
        val target = store.storage
        // Item kinds other than Image and Text yield null, and save then returns null without
        // touching the database.
        val clipboardItem = when (val item = item) {
            is ClipboardItem.Image -> {
                // The random UUID in the name keeps a new image from overwriting an earlier file;
                // PNG is lossless, so the quality of 100 has no effect.
                val file = File(target.imageDirectory, "clipboard_${UUID.randomUUID()}.png")
                FileOutputStream(file).use { out ->
                    item.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                ClipboardHistoryItem(
                    itemType = ClipboardItemType.IMAGE,
                    preview = "[画像]",
                    contentPath = file.absolutePath,
                    isPinned = pinned
                )
            }

            is ClipboardItem.Text -> {
                val stored = target.saveText(item.text)
                ClipboardHistoryItem(
                    itemType = ClipboardItemType.TEXT,
                    preview = ImeKeyHandler.previewOf(item.text),
                    contentPath = stored,
                    isPinned = pinned
                )
            }

            else -> null
        } ?: return null
        val source = store.dao
        // performSuspending returns an untyped result here, so it is read as a Number before being
        // widened to Long.
        return (performSuspending(source.database, false, true, SaveBlock(source, clipboardItem, 0)) as Number).toLong()
    }
}
