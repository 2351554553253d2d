/*
 * Copies the image currently on the clipboard into a file for the owning media panel and shows the
 * result in the panel's state. Both the fetch and the save run on
 * KeyboardDefaults.defaultSettings. After each of those suspensions,
 * isCurrentImageRequest(requestId) decides whether this run may still touch the state, so a newer
 * request is never overwritten. Content that is not an image returns the panel to SELECTING with a
 * message, a failed save sets ERROR, and success sets READY with the file path and a preview; each
 * of these state writes is followed by updateViews.
 */
package unnamed

import android.net.Uri
import com.emysti.edou.R
import com.obvino.core.data.clipboard.ClipboardItem
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

class ClipboardImageImporter(
    private val owner: GemmaMediaPanel,
    private val requestId: Long,
) {
    suspend fun run() {
        val context = owner.imeService

        val clipboardImage =
            withContext(KeyboardDefaults.defaultSettings) {
                owner.imageSource.fetch()
            }
        // Any result that is not ClipboardItem.Image takes this branch, a null fetch included.
        if (clipboardImage !is ClipboardItem.Image) {
            // A superseded request leaves state untouched, because the newer request now owns it.
            if (owner.isCurrentImageRequest(requestId)) {
                owner.state =
                    owner.state.copy(
                        status = MediaStatus.SELECTING,
                        path = null,
                        imageSource = null,
                        statusMessage = context.getString(R.string.gemma_clipboard_image_unavailable),
                    )
                owner.updateViews()
            }
            return
        }

        // FileRef receives the file while saveClipboardImage works, so both catch blocks can
        // delete a partly written file even though imported was never assigned.
        val file = FileRef()
        val imported =
            try {
                withContext(KeyboardDefaults.defaultSettings) {
                    owner.saveClipboardImage(file, clipboardImage)
                }
            } catch (cause: CancellationException) {
                (file.value as File?)?.delete()
                // Cancellation is rethrown after cleanup instead of being shown as an import
                // error, so the coroutine still ends as cancelled.
                throw cause
            } catch (error: Throwable) {
                (file.value as File?)?.delete()
                if (owner.isCurrentImageRequest(requestId)) {
                    owner.state =
                        owner.state.copy(
                            status = MediaStatus.ERROR,
                            errorMessage = error.localizedMessage ?: context.getString(R.string.gemma_media_import_failed),
                        )
                    owner.updateViews()
                }
                return
            }
        // The request can be superseded during the save; deleting the finished file here keeps it
        // from being left without an owner.
        if (!owner.isCurrentImageRequest(requestId)) {
            imported.delete()
            return
        }

        // errorMessage is cleared so text from an earlier failure is not shown next to a ready
        // image.
        owner.state =
            owner.state.copy(
                status = MediaStatus.READY,
                path = imported.absolutePath,
                imageSource = ImageSource.CLIPBOARD,
                statusMessage = context.getString(R.string.gemma_image_source_clipboard),
                errorMessage = null,
            )
        owner.views.imagePreview.setImageURI(Uri.fromFile(imported))
        owner.updateViews()
    }
}
