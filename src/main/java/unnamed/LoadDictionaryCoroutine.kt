package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The dictionary browser's view-scoped collection (kind 1): every state of the fragment's search
 * view model is shown through DictionaryBrowserCollector mode 1 while the view lives.
 */
class LoadDictionaryCoroutine(
    private val fragment: DictionaryBrowserFragment,
    private val binding: DictionaryBrowserBinding,
    private val adapter: DictionaryBrowserAdapter,
    private val layoutManager: LinearLayoutManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().uiState.collect(DictionaryBrowserCollector(fragment, binding, adapter, layoutManager, 1))
    }
}
