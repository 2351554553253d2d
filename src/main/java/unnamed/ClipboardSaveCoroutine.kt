/*
 * Applies a clipboard item inside IMEService. persistIfNeeded reloads an item that has a positive
 * id through LoadClipboardItemTask on the IO dispatcher, then shows the result. applyItem stores
 * an item, sets the preview text and suggestions, and refreshes the clipboard view.
 */
package unnamed

import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun IMEService.applyItem(item: ClipboardItem, persist: Boolean) {
  clipboardItem = item
  persistClipboardItem = persist
  if (item is ClipboardItem.Empty) {
    clipboardPreviewText = null
  } else {
    val text: String = clipboardText
    // An empty clipboardText gives a null preview, so suggestions are built only for non-empty
    // text.
    val id: String? = if (text.length > 0) text else null
    clipboardPreviewText = id
    if (id != null) {
      showSuggestions(buildClipboardSuggestions())
    }
  }

  refreshClipboardView()
}

internal suspend fun IMEService.saveToDatabase(item: ClipboardItem): ClipboardItem = withContext(
      context = Dispatchers.IO,
      block = LoadClipboardItemTask(clipboardRepository, IMEService.clipboardItemId(item), null),
    )

internal suspend fun IMEService.persistIfNeeded(item: ClipboardItem) {
  var replacement: ClipboardItem = item
  // Items with an id of zero or below are shown as given, without a database call.
  if (IMEService.clipboardItemId(item) > 0L) {
    replacement = withContext(Dispatchers.IO) { saveToDatabase(item) }
  }

  showClipboardItem(replacement)
}

/**
 * The clipboard save that IMEActionHandler launches in the service scope (kind 2): the item is
 * saved when it has an id and then shown.
 */
class ClipboardSaveCoroutine(
  private val service: IMEService,
  private val item: ClipboardItem,
  completion: Any?,
  private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    service.persistIfNeeded(item)
  }
}
