/*
 * One FlowCollector whose four untyped fields are read through casts that differ by mode byte.
 * Mode 0 cancels and joins the previous job kept in a ValueHolder, then launches a new
 * undispatched job for the incoming value, so only the newest value's block keeps running. Mode 1
 * renders a DictionaryBrowserUiState into the binding's views and submits the rows to the adapter.
 * Any other mode compares each IntArray with the one stored from the previous call and emits the
 * set of preference keys whose entries differ.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.emysti.edou.R
import com.google.android.material.button.MaterialButton
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector shared by several call sites; `mode` selects the body.
 */
class DictionaryBrowserCollector(val source: Any?, val target: Any?, val extra: Any?, val extra2: Any?, val mode: Byte) :
    FlowCollector<Any?> {

    /**
     * Puts the holder in source, the preference keys in target, the index array in extra and the
     * downstream collector in extra2, matching the casts in emitVersions.
     */
    constructor(holder: ValueHolder, collector: FlowCollector<Any?>, prefKeys: Array<String>, keys: IntArray) :
        this(holder, prefKeys, keys, collector, 2)

    // Emits the keys whose version changed since the last call; every key on the first call.
    suspend fun emitVersions(value: IntArray) {
        val prefKeys = target as Array<String>
        val collector = extra2 as FlowCollector<Any?>
        val holder = source as ValueHolder
        if (holder.value == null) {
            collector.emit(value = prefKeys.toSet())
        } else {
            // keys[i] is the index into the version arrays for prefKeys[i]. For example, with keys
            // [3], previous[3] = 1 and value[3] = 2, the first preference key is emitted.
            val keys = extra as IntArray
            val updatedKeys = prefKeys
                .filterIndexed { i, _ ->
                    val previous = (holder.value ?: error("Required value was null.")) as IntArray
                    previous[keys[i]] != value[keys[i]]
                }
                .ifEmpty { null }
            // An array with no changed entry emits nothing, because the empty list was turned into
            // null.
            if (updatedKeys != null) {
                collector.emit(value = updatedKeys.toSet())
            }
        }
        // Stored after any emit, so the next call compares against this array.
        holder.value = value
    }

    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val holder = source as ValueHolder
                val previous = holder.value as Job?
                if (previous != null) {
                    // Cancelling and then waiting with join before launching keeps at most one
                    // block alive, so a block for an older value cannot emit after a newer one
                    // starts.
                    previous.cancel(CancelledException("Child of the scoped flow was cancelled"))
                    previous.join()
                }
                // With UNDISPATCHED, the block starts running in the caller's thread until its
                // first suspension, before emit returns.
                holder.value = (target as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = LatestValueBlock(extra as LatestTransformFlow, extra2 as FlowCollector<Any?>, value, null)
                )
            }
            1 -> {
                // In this mode, source is the fragment, target is the binding, extra is the
                // adapter and extra2 is the layout manager.
                val state = value as DictionaryBrowserUiState
                val binding = target as DictionaryBrowserBinding
                val fragment = source as DictionaryBrowserFragment
                val previousDictionarySelectorKey = fragment.pendingSpinnerIndex
                val isLoading = state.loading
                val entries = state.rows
                // A generation that differs from pendingSpinnerIndex sets scrollStateSaved to
                // true, and this branch never sets it back to false.
                if (previousDictionarySelectorKey != state.generation) fragment.scrollStateSaved = true
                (binding.loadingView as LinearLayout).visibility = if (isLoading && entries.isEmpty()) View.VISIBLE else View.GONE
                (binding.progressBar as ProgressBar).visibility = if (isLoading && entries.isNotEmpty()) View.VISIBLE else View.GONE
                (binding.retryButton as MaterialButton).visibility = if (state.failed) View.VISIBLE else View.GONE
                (binding.sourceText as TextView).text = state.version?.let { info ->
                    fragment.getString(
                        R.string.dictionary_browser_source_state,
                        fragment.getString(if (info.isExternal) R.string.dictionary_browser_external else R.string.dictionary_browser_bundled),
                        fragment.getString(if (info.isEnabled) R.string.dictionary_browser_enabled else R.string.dictionary_browser_disabled)
                    )
                }.orEmpty()
                (binding.statusText as TextView).text = when {
                    // The order of these branches matters: failure takes precedence over loading,
                    // and the count appears only when rows exist. For example, loading with 40
                    // rows gives the loading-more text with 40.
                    state.failed -> fragment.getString(R.string.dictionary_browser_error)
                    isLoading && entries.isEmpty() -> fragment.getString(R.string.dictionary_browser_loading)
                    !isLoading && entries.isEmpty() -> fragment.getString(R.string.dictionary_browser_empty)
                    isLoading -> fragment.getString(R.string.dictionary_browser_loading_more, entries.size)
                    else -> fragment.getString(R.string.dictionary_browser_count, entries.size)
                }
                val adapter = extra as DictionaryBrowserAdapter
                // ScrollRestoreTask is passed to submitList together with the rows, and it carries
                // the binding, state, layout manager and adapter used to restore the scroll
                // position.
                adapter.submitList(entries, ScrollRestoreTask(fragment, binding, state, extra2 as LinearLayoutManager, adapter, 0))
            }
            else -> emitVersions(value as IntArray)
        }
    }
}
