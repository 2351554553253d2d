/*
 * ViewModel that shares the handler's clipboard items as a StateFlow starting from an empty list,
 * and offers a one-shot snapshot read on the IO dispatcher.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class DataSourceRepository(
    val store2: ImeKeyHandler,
    preferences: KeyboardSettings
) : ViewModel() {
    /**
     * The upstream stays collected for 5000 ms after the last subscriber leaves, so short gaps
     * between subscribers do not restart it; Long.MAX_VALUE keeps the last value cached
     * indefinitely.
     */
    val state: StateFlow<List<ClipboardHistoryItem>> = store2.items.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
        emptyList()
    )

    suspend fun loadSnapshot(): List<ClipboardHistoryItem> =
        withContext(Dispatchers.IO) {
            store2.snapshot()
        }
}
